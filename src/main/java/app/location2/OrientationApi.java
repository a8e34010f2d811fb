package app.location2;

/**
 * The deprecated Fused Orientation API entry point, declared by {@link LocationServices}.
 */
@Deprecated
public interface OrientationApi {
}

package mvp;

/**
 * What a presenter is attached to: any MVP view.
 */
public interface MvpView2 {
}

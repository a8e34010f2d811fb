package androidx.databinding;

/** The app-level mapper that DataBindingUtil instantiates (generated per app by the build; not in the runtime AAR). */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.meltelor.danaai.DataBinderMapperImpl());
    }
}

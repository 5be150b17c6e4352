package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates by this name. A Gradle build generates it; here it is
 * written by hand and registers the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.telnero.android.DataBinderMapperImpl());
    }
}

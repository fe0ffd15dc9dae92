// Stands in for androidx.databinding.DataBinderMapperImpl, which the androidx.databinding runtime's
// annotation processor generates for the app and no registry serves: the merged mapper that
// DataBindingUtil asks, holding the app's own com.android.consumerapp.DataBinderMapperImpl.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.android.consumerapp.DataBinderMapperImpl());
    }
}

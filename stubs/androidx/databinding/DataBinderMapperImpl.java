// Stand-in for the app-level mapper that the data binding build step generates into
// androidx.databinding: it merges the app module's mapper (and, through it, its dependencies).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.velvevel.talk.DataBinderMapperImpl());
    }
}

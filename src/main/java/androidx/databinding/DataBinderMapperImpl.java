package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads (normally generated): this module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Registers this module's mapper, so its layouts resolve to their binding classes.
   */
  DataBinderMapperImpl() {
    addMapper(new io.nekohasekai.sagernet.DataBinderMapperImpl());
  }
}

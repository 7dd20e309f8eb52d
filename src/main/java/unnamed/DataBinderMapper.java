package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A data binding mapper; getDataBinders lists the mappers it depends on, none by default.
 */
public abstract class DataBinderMapper {

    public List<DataBinderMapper> getDataBinders() {
        return Collections.emptyList();
    }
}

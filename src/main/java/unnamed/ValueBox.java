/*
 * A serializable holder for one value of any type; the no-argument constructor leaves it null, so
 * getValue may return null.
 */
package unnamed;

import android.support.annotation.Nullable;

import java.io.Serializable;

public class ValueBox<T> extends x implements Serializable {

    private T value;

    public ValueBox(T value) {
        this.value = value;
    }

    public ValueBox() {
    }

    @Nullable
    public T getValue() {
        return value;
    }

}

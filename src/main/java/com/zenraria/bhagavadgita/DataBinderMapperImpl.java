/*
 * Data-binding mapper for the app that adds no bindings of its own and hands all lookups to the
 * data-binding base adapters mapper.
 */
package com.zenraria.bhagavadgita;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseIntArray emptyIntArray = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> getDataBinders() {
        // A new list is built on each call, sized for its single delegate.
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

}

/*
 * Stand-in for the data binding library's generated base adapters mapper: it maps nothing.
 */
package com.android.databinding.library.baseAdapters;

import unnamed.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}

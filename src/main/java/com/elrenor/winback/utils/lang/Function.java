package com.elrenor.winback.utils.lang;

/**
 * Maps one item to another; CollectionUtils.mapNotNull drops the null results.
 */
public interface Function<I, O> {
    O apply(I item);
}

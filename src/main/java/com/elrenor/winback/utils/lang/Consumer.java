package com.elrenor.winback.utils.lang;

/**
 * Takes each item that CollectionUtils.forEach hands it.
 */
public interface Consumer<I, O> {
    void accept(I item);
}

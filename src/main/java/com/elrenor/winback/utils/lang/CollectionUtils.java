/*
 * Static helpers that walk an iterator once; the Collection overload just hands its iterator to
 * the Iterator one.
 */
package com.elrenor.winback.utils.lang;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class CollectionUtils {

    public static final <I, O> Collection<O> mapNotNull(Collection<I> list, Function<I, O> function) {
        return mapNotNull(list.iterator(), function);
    }

    public static final <I, O> Collection<O> mapNotNull(Iterator<I> iterator, Function<I, O> function) {
        Collection<O> list = new ArrayList<>();

        while(iterator.hasNext()) {
            I item = iterator.next();
            // The mapped result, not the input item, is tested for null, so items mapped to null
            // are dropped; output keeps iteration order and is empty for empty input.
            O mappedItem = function.apply(item);

            if(mappedItem != null) {
                list.add(mappedItem);
            }
        }

        return list;
    }

    public static final <I, O> void forEach(Iterator<I> iterator, Consumer<I, O> consumer) {
        while(iterator.hasNext()) {
            I item = iterator.next();
            consumer.accept(item);
        }
    }

}

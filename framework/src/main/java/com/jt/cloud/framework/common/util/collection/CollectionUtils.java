/*
 * Helpers for converting a collection into a list, and for splitting old and new collections into
 * items to create, update and delete.
 */
package com.jt.cloud.framework.common.util.collection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * 集合工具类
 */
public class CollectionUtils {

    /**
     * A null source gives an empty mutable ArrayList, while a non-null one gives the unmodifiable
     * list of Stream.toList().
     */
    public static <T, U> List<U> convertList(Collection<T> from, Function<T, U> func) {
        return from == null ? new ArrayList<>() : from.stream().map(func).toList();
    }

    /**
     * 对比新旧两个列表，得到新增、修改、删除的数据
     *
     * @return [新增, 修改(取新值), 删除]
     */
    public static <T> List<List<T>> diffList(Collection<T> oldList, Collection<T> newList,
                                             BiFunction<T, T, Boolean> sameFunc) {
        List<T> createList = new ArrayList<>();
        List<T> updateList = new ArrayList<>();
        // Starts with every old item, and each matched one is removed, so the leftovers are old
        // items without a new counterpart.
        List<T> deleteList = new ArrayList<>(oldList);
        for (T newObj : newList) {
            // Only still-unmatched old items are searched, so each old item pairs with at most one
            // new item; e.g. old [A1,B2] and new [B3,C4] matched by letter give create [C4],
            // update [B3], delete [A1].
            T oldObj = deleteList.stream().filter(o -> sameFunc.apply(o, newObj)).findFirst().orElse(null);
            if (oldObj == null) {
                createList.add(newObj);
            } else {
                deleteList.remove(oldObj);
                updateList.add(newObj);
            }
        }
        return List.of(createList, updateList, deleteList);
    }

}

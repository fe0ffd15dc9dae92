/*
 * An ArrayList of SubscriptionInfoModelItem whose Object-typed contains, indexOf, lastIndexOf and
 * remove check the argument's type before delegating to typed overloads, which call the plain
 * ArrayList methods. Anything that is not an item, including null, counts as absent: contains and
 * remove give false, and indexOf and lastIndexOf give -1, even if the list holds a null element.
 */
package com.android.consumerapp.core.model;

import java.util.ArrayList;

public final class SubscriptionInfoModel extends ArrayList<SubscriptionInfoModelItem> {
    public static final int $stable = 0;

    public boolean contains(SubscriptionInfoModelItem obj) {
        return super.contains(obj);
    }

    public int indexOf(SubscriptionInfoModelItem obj) {
        return super.indexOf(obj);
    }

    public int lastIndexOf(SubscriptionInfoModelItem obj) {
        return super.lastIndexOf(obj);
    }

    /**
     * Removes by position through removeAt and returns the removed item. An index outside
     * 0..size-1 makes ArrayList throw IndexOutOfBoundsException.
     */
    public final SubscriptionInfoModelItem removeItem(int index) {
        return removeAt(index);
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof SubscriptionInfoModelItem) {
            return contains((SubscriptionInfoModelItem) obj);
        }
        return false;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof SubscriptionInfoModelItem) {
            return indexOf((SubscriptionInfoModelItem) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof SubscriptionInfoModelItem) {
            return lastIndexOf((SubscriptionInfoModelItem) obj);
        }
        return -1;
    }

    public boolean remove(SubscriptionInfoModelItem obj) {
        return super.remove(obj);
    }

    @Override
    public final boolean remove(Object obj) {
        if (obj instanceof SubscriptionInfoModelItem) {
            return remove((SubscriptionInfoModelItem) obj);
        }
        return false;
    }

    public int getSize() {
        return super.size();
    }

    public SubscriptionInfoModelItem removeAt(int index) {
        return super.remove(index);
    }

    /**
     * Goes through getSize, which reads ArrayList's own count, so the two always agree.
     */
    @Override
    public final int size() {
        return getSize();
    }
}

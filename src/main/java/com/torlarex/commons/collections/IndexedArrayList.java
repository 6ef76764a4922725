/*
 * ArrayList that refuses null on add and keeps a HashMap from each element to a pair of its stored
 * instance and its position. This makes contains, indexOf and getStoredElement hash lookups
 * instead of scans. Appending and swap patch the map directly, while insertions, removals, set,
 * sort and the bulk operations rebuild it from the list. Equal elements share one map entry, which
 * after an append or rebuild points at the highest position holding them. Stored elements must
 * keep their equals and hashCode stable, as with any HashMap key.
 */
package com.torlarex.commons.collections;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class IndexedArrayList<E> extends ArrayList<E> {

    /**
     * A map internally used to store the index of the elements.
     */
    private Map<E, Pair<E, Integer>> indexMap = new HashMap<E, Pair<E, Integer>>();

    private int computeCapacity() {
        // Sized so the default 0.75 load factor fits every element without resizing: 6 elements
        // give ceil(8.0) + 1 = 9.
        return (int) (Math.ceil(this.size() / 0.75f) + 1);
    }

    private E removeAt(int index, boolean rehash) {
        final E removed = super.remove(index);
        // Removing shifts every later element down one place, so stored positions go stale. After
        // removing index 0 from [a, b, c], c sits at 1 but the map would still say 2.
        if (rehash && removed != null) {
            // rebuild the whole index
            rebuildIndex();
        }
        return removed;
    }

    private boolean removeObject(Object o, boolean rehash) {
        final Pair<E, Integer> pair = indexMap.get(o);
        if (pair == null) {
            return false;
        }
        // Removes at the position the map holds for o, so among equal elements it removes the one
        // the map points at; returns false when nothing equal is indexed.
        return removeAt(pair.second, rehash) != null;
    }

    private void rebuildIndex() {
        final int newCapacity = computeCapacity();
        // A fresh map drops entries for elements no longer present; a later position overwrites an
        // earlier one for equal elements.
        indexMap = new HashMap<E, Pair<E, Integer>>(newCapacity);
        for (int i = 0; i < size(); ++i) {
            final E e = get(i);
            final Pair<E, Integer> pair = new Pair<E, Integer>(e, i);
            indexMap.put(e, pair);
        }
    }

    /**
     * Correctly support the add method.
     */
    @Override
    public boolean add(E e) {
        if (e == null) {
            throw new IllegalArgumentException("Attempt to add a null object");
        }
        final boolean success = super.add(e);
        if (success) {
            // The appended element sits at size() - 1, so one put keeps the map current without a
            // rebuild.
            indexMap.put(e, new Pair<E, Integer>(e, this.size() - 1));
        }
        return success;
    }

    /**
     * Correctly support the addAll method.
     */
    @Override
    public boolean addAll(Collection<? extends E> collection) {
        // Every element is checked before any is added, so a null leaves the list unchanged.
        for (E e : collection) {
            if (e == null) {
                throw new IllegalArgumentException("Attempt to add a null object");
            }
        }
        final boolean success = super.addAll(collection);
        if (success) {
            this.rebuildIndex();
        }
        return success;
    }

    @Override
    public void clear() {
        super.clear();
        indexMap.clear();
    }

    /**
     * very fast implementation of contains()
     */
    @Override
    public boolean contains(Object o) {
        return indexMap.containsKey(o);
    }

    /**
     * Returns the instance held in the list that equals e, which can be a different object from e,
     * or null when none is indexed.
     */
    public E getStoredElement(E e) {
        final Pair<E, Integer> pair = indexMap.get(e);
        if (pair == null) {
            return null;
        }
        return pair.first;
    }

    /**
     * very fast implementation of indexOf()
     */
    @Override
    public int indexOf(Object o) {
        final Pair<E, Integer> pair = indexMap.get(o);
        if (pair == null) {
            return -1;
        }
        return pair.second;
    }

    public void reindex() {
        this.rebuildIndex();
    }

    /**
     * Replace the element equal to the given one that is already in the list,
     * keeping its position.
     *
     * @param e the element to replace.
     * @return true if the element is found and replaced otherwise false.
     */
    public boolean replace(E e) {
        // The new instance takes the position of the equal one, so afterwards getStoredElement
        // returns e.
        final Pair<E, Integer> pair = indexMap.get(e);
        if (pair == null) {
            return false;
        }
        set(pair.second, e);
        indexMap.put(e, new Pair<E, Integer>(e, pair.second));
        return true;
    }

    /**
     * Swap two elements and update their indexes.
     */
    public void swap(int idx1, int idx2) {
        final E a = super.get(idx1);
        final E b = super.get(idx2);
        Collections.swap(this, idx1, idx2);
        indexMap.put(a, new Pair<E, Integer>(a, idx2));
        indexMap.put(b, new Pair<E, Integer>(b, idx1));
    }

    @Override
    public E remove(int index) {
        return removeAt(index, true);
    }

    /**
     * Correctly support the removeAll method.
     */
    @Override
    public boolean removeAll(Collection<?> collection) {
        final boolean success = super.removeAll(collection);
        if (success) {
            this.rebuildIndex();
        }
        return success;
    }

    /**
     * Correctly support the removeRange method.
     */
    @Override
    protected void removeRange(int start, int end) {
        super.removeRange(start, end);
        // Elements after the range move down by end - start places, so all positions are
        // recomputed.
        this.rebuildIndex();
    }

    /**
     * Correctly support the retainAll method.
     */
    @Override
    public boolean retainAll(Collection<?> collection) {
        final boolean success = super.retainAll(collection);
        if (success) {
            this.rebuildIndex();
        }
        return success;
    }

    /**
     * Correctly support the set(int, Object) method.
     */
    @Override
    public E set(int index, E object) {
        final E old = super.set(index, object);
        // Replacing can drop the old element's key and add a key for a new one, so the map is
        // rebuilt.
        this.rebuildIndex();
        return old;
    }

    @Override
    public void sort(Comparator<? super E> c) {
        super.sort(c);
        this.rebuildIndex();
    }

    @Override
    public boolean remove(Object o) {
        return this.removeObject(o, true);
    }

    @Override
    public void add(int location, E e) {
        if (e == null) {
            throw new IllegalArgumentException("Attempt to add a null object");
        }
        super.add(location, e);
        // Inserting shifts every element from location onward up by one.
        this.rebuildIndex();
    }

    @Override
    public boolean addAll(int location, Collection<? extends E> collection) {
        for (E e : collection) {
            if (e == null) {
                throw new IllegalArgumentException("Attempt to add a null object");
            }
        }
        final boolean success = super.addAll(location, collection);
        if (success) {
            this.rebuildIndex();
        }
        return success;
    }
}

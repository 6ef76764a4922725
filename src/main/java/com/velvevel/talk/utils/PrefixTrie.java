package com.velvevel.talk.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

/**
 * Maps character keys to values. A null value marks a node as non-terminal, so storing null under
 * a key makes get skip it.
 */
public class PrefixTrie<T> implements Iterable<T>{

    /**
     * A trie node. A Node may contain a terminal value (T), and 0 or more
     * child nodes keyed by character.
     */
    public static class Node<T> {
        /**
         * The value for the node, or null if the node is not terminal.
         */
        T value;
        
        /**
         * The children of this node, created on first use.
         */
        Map<Character, Node<T>> children;
        
        /**
         * Adds a new child under this node for the given character. An existing
         * child for that character is replaced.
         */
        public Node<T> addChild(char c) {
            // The child map is created lazily, so leaf nodes never allocate one.
            if (children == null) {
                children = new HashMap<Character, Node<T>>();
            }
            Node<T> child = new Node<T>();
            children.put(c, child);
            return child;
        }
        
        /**
         * A utility method for getting a child node associated with a given
         * character, or null if that child does not yet exist.
         */
        Node<T> getChild(char c) {
            if (children == null) {
                return null;
            }
            return children.get(c);
        }
        
        public T getValue(){
            return value;
        }
    }
    
    private final Node<T> root;
    
    public PrefixTrie() {
        root = new Node<T>();
    }
    
    /**
     * Add a new key/value pair into the trie. If the given key
     * already exists, its value is replaced.
     */
    public void put(CharSequence key, T value) {
        Node<T> current = root;
        Node<T> previous = null;
        
        int length = key.length();
        int i = 0;
        // A null key fails here on length(). An empty key skips both loops and sets the value on
        // the root.
        while (i < length) {
            // Follow the existing nodes for as much of the key as possible.
            Node<T> child = current.getChild(key.charAt(i));
            if (child == null) break;
            i++;
            previous = current;
            current = child;
        }

        // If we exhausted the key, then we're good.
        // Otherwise grab the current node.
        Node<T> node = current;
        
        // If we terminated before the end of the key, add a chain of
        // nodes for the rest of it.
        if (i < length) {
            // Children are only added past the point where getChild returned null, so addChild's
            // replace-on-put never discards an existing subtree.
            while (i < length) {
                node = node.addChild(key.charAt(i));
                i++;
            }
        }
        
        // Overwrites any earlier value for the same key.
        node.value = value;

    }

    /**
     * Returns the value of the longest stored prefix of the given key,
     * or null if there is none.
     */
    public T get(CharSequence key) {
        Node<T> current = root;
        Node<T> lastTerminal = null;
        
        int length = key.length();
        int i = 0;
        // Only nodes reached through at least one character are checked, so a value stored on the
        // root under the empty key is never returned. With "ab"->1 and "abcd"->2, get("abcx")
        // returns 1.
        while (i < length && current != null) {
            current = current.getChild(key.charAt(i));
            if (current == null) {
                break;
            }
            if (current.value != null) {
                lastTerminal = current;
            }
            i++;
        }
        
        return lastTerminal == null || lastTerminal.value == null ? null : lastTerminal.value;
    }

    /**
     * Scans the phrase and maps the end index of each longest match to its value.
     */
    public HashMap<Integer,T> findAllMatches(CharSequence phrase){
        Node<T> current = root;
        HashMap<Integer,T> matches = new HashMap<Integer,T>();
        int length = phrase.length();
        // Matching is greedy and non-overlapping; after a match or a dead end it restarts at the
        // root. A path that dead-ends past a stored key records that key and resumes right after
        // it; otherwise the character whose lookup fails is not retried from the root. current is
        // reset to root rather than left null.
        T passed = null;
        int passedEnd = -1;
        for( int i = 0;i < length && current!=null;i++) {
            current = current.getChild(phrase.charAt(i));
            if( current==null || (current.value==null && i >= length - 1) ) {
                current = root;
                if( passed!=null ) {
                    matches.put(passedEnd, passed);
                    i = passedEnd;
                    passed = null;
                }
            }else if( current.value!=null && (i >= length - 1 || current.getChild(phrase.charAt(i+1))==null ) ){
                matches.put(i,current.getValue());
                current = root;
                passed = null;
            }else if( current.value!=null ) {
                passed = current.getValue();
                passedEnd = i;
            }
        }
        return matches;
    }

    @Override
    public Iterator<T> iterator() {
        return new TrieIterator(root);
    }
    
    /**
     * An iterator that looks for a value among the nodes on its stack.
     */
    private class TrieIterator implements Iterator<T> {
        /**
         * Only the root is pushed at construction, and findNextTerminal pushes the children of each node it pops.
         */
        Stack<Node<T>> stack;
        Node<T> nextNode;
        
        TrieIterator(Node<T> rootNode) {
            stack = new Stack<Node<T>>();
            nextNode = null;
            stack.push(rootNode);
        }
        
        /**
         * Pops nodes, pushing their children, until a value-bearing node is found.
         */
        private void findNextTerminal() {
            nextNode = null;
            while (!stack.isEmpty()) {
                Node<T> current = stack.pop();
                if (current.children != null) {
                    for (Node<T> child : current.children.values()) {
                        stack.push(child);
                    }
                }
                if (current.value != null) {
                    nextNode = current;
                    break;
                }
            }
        }

        @Override
        public boolean hasNext() {
            findNextTerminal();
            return nextNode != null;
        }

        @Override
        public T next() {
            // Relies on a preceding hasNext(); otherwise nextNode is null and this throws.
            return nextNode.value;
        }

        @Override
        public void remove() {
            // Not supported
        }
    }
}

package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.IJid;

/**
 * A chat address node@domain/resource kept as its three parts. libwoowtalk hands jids over as
 * native handles, and this build has no copy of that library: the chat engine stand-in
 * (WoowTalkImpl) creates them directly. Two jids are equal when their full text is equal.
 */
public class JidImpl implements IJid {

    private String node = "";
    private String domain = "";
    private String resource = "";

    public JidImpl() {
    }

    public JidImpl(String jid) {
        SetJidStr(jid);
    }

    public static JidImpl CreateInstance(long nativeHandle) {
        return CreateInstance(nativeHandle, false);
    }

    /**
     * A zero handle gives null, as for the native-backed impls.
     */
    public static JidImpl CreateInstance(long nativeHandle, boolean wrappedHandle) {
        if (nativeHandle == 0) {
            return null;
        }

        return new JidImpl();
    }

    @Override
    public void Release() {
    }

    @Override
    public String JidStr() {
        return resource.isEmpty() ? BareJidStr() : BareJidStr() + "/" + resource;
    }

    @Override
    public String BareJidStr() {
        return node.isEmpty() ? domain : node + "@" + domain;
    }

    /**
     * Splits "node@domain/resource"; node and resource may be missing. A null text empties the jid.
     */
    @Override
    public boolean SetJidStr(String jid) {
        node = "";
        domain = "";
        resource = "";

        if (jid == null) {
            return false;
        }

        String rest = jid.trim();
        int slash = rest.indexOf('/');
        if (slash >= 0) {
            resource = rest.substring(slash + 1);
            rest = rest.substring(0, slash);
        }

        int at = rest.indexOf('@');
        if (at >= 0) {
            node = rest.substring(0, at);
            rest = rest.substring(at + 1);
        }
        domain = rest;

        return IsValid();
    }

    @Override
    public String Node() {
        return node;
    }

    @Override
    public String Domain() {
        return domain;
    }

    @Override
    public String Resource() {
        return resource;
    }

    @Override
    public boolean SetResource(String resource) {
        this.resource = resource == null ? "" : resource;
        return true;
    }

    @Override
    public boolean IsBare() {
        return resource.isEmpty();
    }

    @Override
    public boolean IsEmpty() {
        return node.isEmpty() && domain.isEmpty() && resource.isEmpty();
    }

    /**
     * A jid needs a domain without blanks; a node, if given, must not be blank.
     */
    @Override
    public boolean IsValid() {
        return !domain.isEmpty() && !domain.contains(" ") && !node.contains(" ");
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IJid && JidStr().equals(((IJid) other).JidStr());
    }

    @Override
    public int hashCode() {
        return JidStr().hashCode();
    }

    @Override
    public String toString() {
        return JidStr();
    }
}

/*
 * Stand-in for the native engine's policy store (JNI; the engine can't be had). It keeps the
 * policy values the code sets, by policy id; a policy never set has no value, and its query does
 * not succeed, so callers keep their defaults. No policy is mandatory here (no admin pushes any).
 */
package com.belrozo.videobox.util;

import java.util.HashMap;
import java.util.Map;

public class ZMPolicyDataHelper {

    private static final ZMPolicyDataHelper INSTANCE = new ZMPolicyDataHelper();

    private final Map<Integer, Boolean> booleanPolicies = new HashMap<>();
    private final Map<Integer, Integer> intPolicies = new HashMap<>();

    private ZMPolicyDataHelper() {
    }

    public static ZMPolicyDataHelper getInstance() {
        return INSTANCE;
    }

    /** Sets the boolean policy; true when it was stored. */
    public synchronized boolean setBoolean(int id, boolean value) {
        booleanPolicies.put(id, value);
        return true;
    }

    /** Sets the int policy; true when it was stored. */
    public synchronized boolean setIntPolicy(int id, int value) {
        intPolicies.put(id, value);
        return true;
    }

    /** A value is set for the policy. */
    public synchronized boolean isPolicySet(int id) {
        return booleanPolicies.containsKey(id) || intPolicies.containsKey(id);
    }

    public synchronized BooleanQueryResult queryBooleanPolicy(int id) {
        Boolean value = booleanPolicies.get(id);
        return new BooleanQueryResult(value != null, value != null && value);
    }

    public synchronized IntQueryResult queryIntPolicy(int id) {
        Integer value = intPolicies.get(id);
        return new IntQueryResult(value != null, value != null ? value : 0);
    }

    /** A boolean policy's value, when the query succeeded. */
    public static class BooleanQueryResult {
        private final boolean success;
        private final boolean result;

        BooleanQueryResult(boolean success, boolean result) {
            this.success = success;
            this.result = result;
        }

        public boolean isSuccess() {
            return success;
        }

        public boolean getResult() {
            return result;
        }

        /** The admin enforces the value; never here. */
        public boolean isMandatory() {
            return false;
        }
    }

    /** An int policy's value, when the query succeeded. */
    public static class IntQueryResult {
        private final boolean success;
        private final int result;

        IntQueryResult(boolean success, int result) {
            this.success = success;
            this.result = result;
        }

        public boolean isSuccess() {
            return success;
        }

        public int getResult() {
            return result;
        }

        /** The admin enforces the value; never here. */
        public boolean isMandatory() {
            return false;
        }
    }
}

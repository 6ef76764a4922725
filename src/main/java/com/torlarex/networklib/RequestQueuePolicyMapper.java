package com.torlarex.networklib;

import com.torlarex.networklib.pojos.enums.requestpolicies.DuplicatePolicy;
import com.torlarex.networklib.pojos.enums.requestpolicies.RequestDependency;
import com.torlarex.networklib.pojos.enums.requestpolicies.SecurityPolicy;

/**
 * Turns a RequestQueuePolicyType into the three separate policies the queue acts on: dependency,
 * security and duplicate handling. It is stateless and only used through its static method.
 */
public class RequestQueuePolicyMapper {

    /**
     * Generate the {@link RequestPolicies} by providing the type of request
     * that you'd like to send.
     *
     * Mapping can be seen below:
     * <table>
     *     <tr>
     *         <th>{@link RequestQueuePolicyType}</th>
     *         <th>{@link RequestDependency}</th>
     *         <th>{@link SecurityPolicy}</th>
     *         <th>{@link DuplicatePolicy}</th>
     *     </tr>
     *     <tr>
     *         <td>{@link RequestQueuePolicyType#DEPEND_LOGIN_SECURITY_SECURE_DUPLICATE_ALLOW}</td>
     *         <td>{@link RequestDependency#LOGIN}</td>
     *         <td>{@link SecurityPolicy#SECURE}</td>
     *         <td>{@link DuplicatePolicy#ALLOW_DUPLICATE}</td>
     *     </tr>
     *     <tr>
     *         <td>{@link RequestQueuePolicyType#DEPEND_LOGIN_SECURITY_SECURE_DUPLICATE_CANCEL_EXISTING}</td>
     *         <td>{@link RequestDependency#LOGIN}</td>
     *         <td>{@link SecurityPolicy#SECURE}</td>
     *         <td>{@link DuplicatePolicy#CANCEL_EXISTING}</td>
     *     </tr>
     *     <tr>
     *         <td>{@link RequestQueuePolicyType#DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_ALLOW}</td>
     *         <td>{@link RequestDependency#LOGIN}</td>
     *         <td>{@link SecurityPolicy#NOT_SECURE}</td>
     *         <td>{@link DuplicatePolicy#ALLOW_DUPLICATE}</td>
     *     </tr>
     *     <tr>
     *         <td>{@link RequestQueuePolicyType#DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_DISCARD_NEW}</td>
     *         <td>{@link RequestDependency#LOGIN}</td>
     *         <td>{@link SecurityPolicy#NOT_SECURE}</td>
     *         <td>{@link DuplicatePolicy#DISCARD_NEW}</td>
     *     </tr>
     *     <tr>
     *          <td>{@link RequestQueuePolicyType#DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_CANCEL_EXISTING}</td>
     *          <td>{@link RequestDependency#LOGIN}</td>
     *          <td>{@link SecurityPolicy#NOT_SECURE}</td>
     *          <td>{@link DuplicatePolicy#CANCEL_EXISTING}</td>
     *      </tr>
     *     <tr>
     *          <td>{@link RequestQueuePolicyType#DEPEND_NONE_SECURITY_SECURE_DUPLICATE_ALLOW}</td>
     *          <td>{@link RequestDependency#NO_DEPENDENCY}</td>
     *          <td>{@link SecurityPolicy#SECURE}</td>
     *          <td>{@link DuplicatePolicy#ALLOW_DUPLICATE}</td>
     *      </tr>
     *     <tr>
     *         <td>{@link RequestQueuePolicyType#DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW}</td>
     *         <td>{@link RequestDependency#NO_DEPENDENCY}</td>
     *         <td>{@link SecurityPolicy#NOT_SECURE}</td>
     *         <td>{@link DuplicatePolicy#ALLOW_DUPLICATE}</td>
     *     </tr>
     *     <tr>
     *         <td>{@link RequestQueuePolicyType#DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_DISCARD_NEW}</td>
     *         <td>{@link RequestDependency#NO_DEPENDENCY}</td>
     *         <td>{@link SecurityPolicy#NOT_SECURE}</td>
     *         <td>{@link DuplicatePolicy#DISCARD_NEW}</td>
     *     </tr>
     *     <tr>
     *          <td>{@link RequestQueuePolicyType#DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_CANCEL_EXISTING}</td>
     *          <td>{@link RequestDependency#NO_DEPENDENCY}</td>
     *          <td>{@link SecurityPolicy#NOT_SECURE}</td>
     *          <td>{@link DuplicatePolicy#CANCEL_EXISTING}</td>
     *      </tr>
     *     <tr>
     *          <td>{@link RequestQueuePolicyType#DEPEND_LOGIN_AND_DEVICE_ID_SECURITY_INSECURE_DUPLICATE_ALLOW}</td>
     *          <td>{@link RequestDependency#LOGIN_AND_DEVICE_TOKEN}</td>
     *          <td>{@link SecurityPolicy#NOT_SECURE}</td>
     *          <td>{@link DuplicatePolicy#ALLOW_DUPLICATE}</td>
     *     </tr>
     *     <tr>
     *         <td>{@link RequestQueuePolicyType#DEPEND_DEVICE_ID_SECURITY_INSECURE_DUPLICATE_ALLOW}</td>
     *         <td>{@link RequestDependency#DEVICE_TOKEN}</td>
     *         <td>{@link SecurityPolicy#NOT_SECURE}</td>
     *         <td>{@link DuplicatePolicy#ALLOW_DUPLICATE}</td>
     *     </tr>
     *     <tr>
     *         <td>REFRESH_TOKEN</td>
     *         <td>{@link RequestDependency#DEVICE_TOKEN}</td>
     *         <td>{@link SecurityPolicy#NOT_SECURE}</td>
     *         <td>{@link DuplicatePolicy#REFRESH_TOKEN}</td>
     *     </tr>
     * </table>
     *
     * @param policyType the type of request to send; must not be null
     * @return the policies that can be used to a generate a request
     */
    public static RequestPolicies toRequestQueuePolicy(RequestQueuePolicyType policyType) {
        // A null type throws instead of returning null, so a null result can only mean a constant
        // with no case below.
        if (policyType == null) {
            throw new IllegalArgumentException("Must specify the desired RequestQueuePolicyType");
        }

        // Every current constant has a case. A constant added to RequestQueuePolicyType without a
        // case here falls to default and yields null, and the table above must be kept in step by
        // hand.
        switch (policyType) {
            case DEPEND_LOGIN_SECURITY_SECURE_DUPLICATE_ALLOW:
                return new RequestPolicies(RequestDependency.LOGIN, SecurityPolicy.SECURE, DuplicatePolicy.ALLOW_DUPLICATE);
            case DEPEND_LOGIN_SECURITY_SECURE_DUPLICATE_CANCEL_EXISTING:
                return new RequestPolicies(RequestDependency.LOGIN, SecurityPolicy.SECURE, DuplicatePolicy.CANCEL_EXISTING);
            case DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_ALLOW:
                return new RequestPolicies(RequestDependency.LOGIN, SecurityPolicy.NOT_SECURE, DuplicatePolicy.ALLOW_DUPLICATE);
            case DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_DISCARD_NEW:
                return new RequestPolicies(RequestDependency.LOGIN, SecurityPolicy.NOT_SECURE, DuplicatePolicy.DISCARD_NEW);
            case DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_CANCEL_EXISTING:
                return new RequestPolicies(RequestDependency.LOGIN, SecurityPolicy.NOT_SECURE, DuplicatePolicy.CANCEL_EXISTING);
            case DEPEND_NONE_SECURITY_SECURE_DUPLICATE_ALLOW:
                return new RequestPolicies(RequestDependency.NO_DEPENDENCY, SecurityPolicy.SECURE, DuplicatePolicy.ALLOW_DUPLICATE);
            case DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW:
                return new RequestPolicies(RequestDependency.NO_DEPENDENCY, SecurityPolicy.NOT_SECURE, DuplicatePolicy.ALLOW_DUPLICATE);
            case DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_DISCARD_NEW:
                return new RequestPolicies(RequestDependency.NO_DEPENDENCY, SecurityPolicy.NOT_SECURE, DuplicatePolicy.DISCARD_NEW);
            case DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_CANCEL_EXISTING:
                return new RequestPolicies(RequestDependency.NO_DEPENDENCY, SecurityPolicy.NOT_SECURE, DuplicatePolicy.CANCEL_EXISTING);
            // "DEVICE_ID" in the type names maps to RequestDependency.DEVICE_TOKEN; the two names
            // differ but mean the same dependency here.
            case DEPEND_LOGIN_AND_DEVICE_ID_SECURITY_INSECURE_DUPLICATE_ALLOW:
                return new RequestPolicies(RequestDependency.LOGIN_AND_DEVICE_TOKEN, SecurityPolicy.NOT_SECURE, DuplicatePolicy.ALLOW_DUPLICATE);
            case DEPEND_DEVICE_ID_SECURITY_INSECURE_DUPLICATE_ALLOW:
                return new RequestPolicies(RequestDependency.DEVICE_TOKEN, SecurityPolicy.NOT_SECURE, DuplicatePolicy.ALLOW_DUPLICATE);
            // This is the only type that maps to DuplicatePolicy.REFRESH_TOKEN. It needs the
            // device token but not a signed-in user, so a refresh can be sent before login.
            case REFRESH_TOKEN:
                return new RequestPolicies(RequestDependency.DEVICE_TOKEN, SecurityPolicy.NOT_SECURE, DuplicatePolicy.REFRESH_TOKEN);
            // No current constant reaches this branch. Callers still get null, not an exception,
            // for an unmapped constant.
            default:
                return null;
        }
    }

}

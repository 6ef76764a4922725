/*
 * Account authenticator for a single account with a fixed name. addAccount creates that account
 * only when a stored profile exists, saving a fixed password and auth token and enabling automatic
 * contacts sync for it; otherwise it returns an intent that opens LoginActivity. getAuthToken
 * hands back the cached token or the same login intent. The remaining operations return null, the
 * token type itself, or a fixed false.
 */
package com.velvevel.talk.sync;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.velvevel.talk.activities.LoginActivity;
import com.velvevel.talk.pojos.mappers.ProfileMapper;
import com.torlarex.storagelib.AppStorage;

public class WoowAccountAuthenticator extends AbstractAccountAuthenticator {
    private Context context;

    public WoowAccountAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType,
                             String authTokenType, String[] requiredFeatures,
                             Bundle options) throws NetworkErrorException {
        final Bundle result = new Bundle();

        // A non-null mapped profile from the stored settings entity is the only condition for
        // creating the account.
        if (ProfileMapper.fromStoredProfileWithAttributes(AppStorage.getInstance().getSettingsStore().getEntity()) != null) {
            // The name is constant, so every call targets the same account. addAccountExplicitly
            // returns false and changes nothing when that account already exists.
            Account account = new Account("WowApp", accountType);
            AccountManager am = AccountManager.get(context);
            am.addAccountExplicitly(account, "1a2b3c4d5e", null);

            Bundle optionsBundle = new Bundle();
            optionsBundle.putBoolean("expedited", false);
            optionsBundle.putBoolean("do_not_retry", false);
            optionsBundle.putBoolean("force", false);

            // The token is stored under the account type as its token type, so getAuthToken finds
            // it only when asked with that same type.
            am.setAuthToken(account, accountType, "1a2b3c4d5e");

            // Marks the account syncable for the contacts authority and lets the framework
            // schedule those syncs automatically.
            ContentResolver.setIsSyncable(account, ContactsContract.AUTHORITY, 1);
            ContentResolver.setSyncAutomatically(account, ContactsContract.AUTHORITY, true);

        } else {
            // Returning KEY_INTENT makes AccountManager launch LoginActivity, with the response
            // object and account type attached as extras.
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
            intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType);
            result.putParcelable(AccountManager.KEY_INTENT, intent);
        }
        // Empty on the success path, since no account name or intent is added to it.
        return result;
    }

    @Override
    public Bundle editProperties(
            AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    @Override
    public Bundle getAuthToken(
            AccountAuthenticatorResponse response, Account account, String authTokenType,
            Bundle loginOptions) throws NetworkErrorException {
        AccountManager am = AccountManager.get(context);
        // peekAuthToken reads only the cached token and never prompts, returning null when none is
        // stored.
        String authToken = am.peekAuthToken(account, authTokenType);
        if (!TextUtils.isEmpty(authToken)) {
            final Bundle result = new Bundle();
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
            return result;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) throws NetworkErrorException {
        return null;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        // The label is the token type string, unchanged.
        return authTokenType;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) throws NetworkErrorException {
        final Bundle result = new Bundle();
        // Reports that the account has none of the requested features, whatever they are.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }
}

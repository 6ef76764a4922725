/*
 * Holds the signed-in account's data: counters and earnings from a sign-in, profile fields, and a
 * map of string settings that many feature and notification flags read and write.
 * updateFromProfile copies a SignInAccount and takes the previous earnings from the stored profile
 * summary. It then hands the extended account to applyAccountInfo, which sets the status and
 * business type and merges the account's flags into settings. Flag getters parse the stored
 * strings and fall back to a per-key default when the key is missing. Several methods are second
 * names that delegate to another getter or share a field.
 */
package com.velvevel.talk.pojos.webservice;

import android.text.TextUtils;

import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.mappers.ProfileMapper;
import com.torlarex.pojolib.backendapi.SignInAccount;
import com.velvevel.talk.utils.AppLogger;
import com.torlarex.pojolib.backendapi.account.AccountFlag;
import com.torlarex.pojolib.backendapi.account.AccountStatus;
import com.torlarex.pojolib.backendapi.account.AccountType;
import com.torlarex.pojolib.backendapi.account.ExtendedAccount;
import com.torlarex.storagelib.AppStorage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalInfo {
    /**
     * Read by isPersonalAdsEnabled together with the personal-ads key.
     */
    private boolean consentGiven = false;

    private long networkSize;
    private long networkDelta;
    private int invitationsAvailable;
    private float earningsBalance;
    private float earningsDelta;
    private String earningsSourceType;
    private String earningsSourceId;
    private int rank;
    private String token;
    private float earningsPrevious;
    /**
     * Visibility starts as "OFF" and the account status as the name of ENABLED, until the backend
     * reports otherwise.
     */
    private String visibility = "OFF";
    private String accountStatus = AccountStatus.ENABLED.name();
    /**
     * Backend flags and user settings, stored as strings. Values are parsed with Boolean.valueOf
     * or parseBoolean, so only "true", in any letter case, counts as on.
     */
    private Map<String, String> settings = new HashMap<>();
    /**
     * Changed only through setBusiness, so the offline manager is told of every change.
     */
    private Boolean business = false;

    /**
     * The profile part, as it is stored with the account (ProfileMapper).
     */
    private String switchState;
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    private String country;
    private String city;
    private String birthday;
    private String avatarUrl;
    private String language;
    private Map<String, String> attributes = new HashMap<>();

    private boolean underGdpr;
    private WsSession pendingLoginData;

    public PersonalInfo() {}

    public Boolean getBusiness() {
        return business;
    }

    /**
     * A null status or type leaves the current value. Flags are put into settings one by one, so a
     * flag overwrites a key of the same name and other keys stay.
     */
    public void applyAccountInfo(ExtendedAccount account) {
        if (account.getStatus() != null) {
            accountStatus = account.getStatus().name();
        }
        if (account.getType() != null) {
            // Any account type other than USER counts as business.
            setBusiness(account.getType() != AccountType.USER);
        }

        List<AccountFlag> flags = account.getFlags();
        if (flags.size() > 0) {
            for (AccountFlag flag:
                 flags) {
                settings.put(flag.getKey(), flag.getValue());
                AppLogger.verbose("PersonalInfoFlag", "PersonalInfo adding flag: " + flag.getKey() + "; value: " + flag.getValue());
            }
        }
    }

	public boolean isConsentGiven() {
		return consentGiven;
	}

    public void setBusiness(Boolean business) {
        this.business = business;
        // Also forwards the value to the app's offline manager on every call, including the one
        // made from applyAccountInfo.
        AppContainer.getInstance().getOfflineManager().setBusinessAccount(business);
    }

    public void setSettings(Map<String, String> settings) {
        // Keeps the given map itself, not a copy, so later setters write into the caller's map;
        // only the lock-screen methods check for a null map.
        this.settings = settings;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public void setConsentGiven(boolean consentGiven) {
		this.consentGiven = consentGiven;
	}
	
	public void setToken(String token) {
	    this.token	= token;
	}
	
	public String getToken() {
	    return token;
	}
	

    /**
     * Returns without changes when there is no result or the result has no extended account.
     */
    public void updateFromProfile(SignInAccount result) {

		if (result == null || result.getExtendedAccount() == null) {
			return;
		}

		this.networkSize = result.getNetworkSize();
		this.networkDelta = result.getNetworkDelta();
        // The invitation count and earnings balance change only when the result carries them; the
        // token is always overwritten with the result's value.
        if (result.getInvitationBalance() != null) {
            this.invitationsAvailable = result.getInvitationBalance().getAvailable();
        }
		this.token = result.getToken();

		if (result.getAccountBalance() != null && !TextUtils.isEmpty(result.getAccountBalance().getCurrentEarningsBalance())) {
			// Float.parseFloat throws NumberFormatException if the balance string is not a number.
			this.earningsBalance = Float.parseFloat(result.getAccountBalance().getCurrentEarningsBalance());
		}

		// When the delta string is empty, the earlier delta stays and still decides the
		// featured-source check below.
		if (!TextUtils.isEmpty(result.getEarningsDelta()))
			this.earningsDelta = Float.parseFloat(result.getEarningsDelta());

        // The previous earnings come from the profile summary stored on the device, not from this
        // result.
        PersonalInfo lastPersonalInfo = ProfileMapper.fromStoredProfile(AppStorage.getInstance().getSettingsStore().getSummary());
		if (lastPersonalInfo != null) {
			this.earningsPrevious = lastPersonalInfo.getEarningsPrevious();
		}

		// The featured source is updated only for a positive delta; otherwise the old type and id
		// remain.
		if (this.earningsDelta > 0 && result.getEarningsDeltaFeaturedSource() != null) {
            this.earningsSourceType = result.getEarningsDeltaFeaturedSource().getType();
            this.earningsSourceId = result.getEarningsDeltaFeaturedSource().getDetails().getId();
		}

		// Account status, business type and flags are applied last, through the same path that
		// setExtendedAccount uses.
		applyAccountInfo(result.getExtendedAccount());

	}

	public void setInvitationsAvailable(int invitationsAvailable) {
		this.invitationsAvailable = invitationsAvailable;
	}

	public void setAwardsNotifications(boolean awardsNotifications) {
        // Stored as "true" or "false"; the matching getter parses it back. The other notification
        // setters follow the same pattern.
        settings.put("settings.notifications.awards", String.valueOf(awardsNotifications));
	}

	public void setEarningsPrevious(float earningsPrevious) {
		this.earningsPrevious = earningsPrevious;
	}

	public void setClubNotifications(boolean clubNotifications) {
        settings.put("settings.notifications.competitions.club.all", String.valueOf(clubNotifications));
	}

	public void setCountryNotifications(boolean countryNotifications) {
        settings.put("settings.notifications.competitions.country.all", String.valueOf(countryNotifications));
	}

	public void setEarningsBalance(float earningsBalance) {
		this.earningsBalance = earningsBalance;
	}

	public void setDailyEarningsNotifications(boolean dailyEarningsNotifications) {
        settings.put("settings.notifications.earnings.daily", String.valueOf(dailyEarningsNotifications));
	}

	public void setEarningsDelta(float earningsDelta) {
		this.earningsDelta = earningsDelta;
	}

	public void setEarningsSourceId(String earningsSourceId) {
		this.earningsSourceId = earningsSourceId;
	}

	public void setEarningsSourceType(String earningsSourceType) {
		this.earningsSourceType = earningsSourceType;
	}

	public void setHourlyEarningsNotifications(boolean hourlyEarningsNotifications) {
        settings.put("settings.notifications.earnings.hourly", String.valueOf(hourlyEarningsNotifications));
	}

    public void setGdprConsent(boolean gdprConsent) {
        settings.put("account.consent.tos-gdpr", String.valueOf(gdprConsent));
    }

    public void setPersonalAdsConsent(String personalAdsConsent) {
        // A null consent leaves any earlier value in place.
        if (personalAdsConsent != null) {
            settings.put("account.consent.personal-ads", personalAdsConsent);
        }
	}

	public void setNetworkDelta(long networkDelta) {
		this.networkDelta = networkDelta;
	}

	public void setNetworkSize(long networkSize) {
		this.networkSize = networkSize;
	}

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setTutorialShown(boolean tutorialShown) {
        settings.put("client.show.tutorial", String.valueOf(tutorialShown));
    }

    public void setSuperTournamentNotifications(boolean superTournamentNotifications) {
        settings.put("settings.notifications.tournaments.super", String.valueOf(superTournamentNotifications));
    }

    public void setTournamentsEndedNotifications(boolean tournamentEnded) {
        settings.put("settings.notifications.tournaments.ended", String.valueOf(tournamentEnded));
    }

    public Map<String, String> getSettings() {
        // Returns the live map; changes made through it are seen by every getter here.
        return settings;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public String getVisibility() {
        return visibility;
    }

    public int getInvitationsAvailable() { return invitationsAvailable; }

    public boolean isAwardsNotificationsEnabled() {
        // Boolean.valueOf(null) is false, so awards, daily earnings and hourly earnings
        // notifications are off until their key is set.
        return Boolean.valueOf(settings.get("settings.notifications.awards"));
	}

    public boolean isCashbackEnabled() {
        // Cashback counts as off when the backend sent no flag.
        if (settings.containsKey("backend.feature.cashback.enabled")) {
            return Boolean.valueOf(settings.get("backend.feature.cashback.enabled"));
        }
        return false;
    }

    public boolean isPersonalAdsEnabled() {
        // Only the presence of the personal-ads key counts here, not its value: a stored "true"
        // still makes this false.
        return consentGiven && !settings.containsKey("account.consent.personal-ads");
    }

	public boolean isClubNotificationsEnabled() {
        if (settings.containsKey("settings.notifications.competitions.club.all")) {
            // Club, country, super tournament and tournaments-ended notifications default to on
            // when their key is missing.
            return Boolean.parseBoolean(settings.get("settings.notifications.competitions.club.all"));
        } else {
            return true;
        }
	}

	public boolean isCountryNotificationsEnabled() {
        if (settings.containsKey("settings.notifications.competitions.country.all")) {
            return Boolean.parseBoolean(settings.get("settings.notifications.competitions.country.all"));
        } else {
		    return true;
        }
	}

	public boolean isDailyEarningsEnabled() {
        return Boolean.valueOf(settings.get("settings.notifications.earnings.daily"));
	}

	public boolean isHourlyEarningsEnabled() {
        return Boolean.valueOf(settings.get("settings.notifications.earnings.hourly"));
	}

    public boolean isGdprConsentGiven() {
        // The GDPR, user-data, personal-ads and two-factor flags all count as false when their key
        // is missing.
        if (settings.containsKey("account.consent.tos-gdpr")) {
            return Boolean.valueOf(settings.get("account.consent.tos-gdpr"));
        }
        return false;
    }

    public boolean isGdprUserDataConsent() {
        if (settings.containsKey("account.consent.tos-gdpr-userdata")) {
            return Boolean.valueOf(settings.get("account.consent.tos-gdpr-userdata"));
        }
        return false;
    }

    public void setGdprUserDataConsent(boolean gdprUserDataConsent) {
        settings.put("account.consent.tos-gdpr-userdata", String.valueOf(gdprUserDataConsent));
    }

    public boolean hasPersonalAdsConsent() {
        if (settings.containsKey("account.consent.personal-ads")) {
            return Boolean.valueOf(settings.get("account.consent.personal-ads"));
        }
        return false;
    }

    public boolean isTwoFactorEnabled() {
        if (settings.containsKey("twofa.enabled")) {
            return Boolean.valueOf(settings.get("twofa.enabled"));
        }
        return false;
    }

    public boolean isPromoted() {
	    return false;
    }

    public boolean shouldShowEmailValidation() {
	    // A missing key shows the validation screen.
	    if (!settings.containsKey("backend.show.email.validation.screen")) {
	        return true;
        }
        return Boolean.valueOf(settings.get("backend.show.email.validation.screen"));
    }

    public boolean isSuperTournamentNotificationsEnabled() {
        if (settings.containsKey("settings.notifications.tournaments.super")) {
            return Boolean.parseBoolean(settings.get("settings.notifications.tournaments.super"));
        } else {
            return true;
        }
    }

    public boolean isTournamentsEndedNotificationEnabled() {
        if (settings.containsKey("settings.notifications.tournaments.ended")) {
            return Boolean.parseBoolean(settings.get("settings.notifications.tournaments.ended"));
        } else {
            return true;
        }
    }

    public float getEarningsBalance() {
        return earningsBalance;
    }

	public float getEarningsPrevious() {
	    return this.earningsPrevious;
	}

    public float getEarningsDelta() {
        return this.earningsDelta;
    }

    public String getEarningsSourceType() {
        return earningsSourceType;
    }

    public String getEarningsSourceId() {
        return earningsSourceId;
    }

    public long getNetworkSize() {
        return networkSize;
    }

    public long getNetworkDelta() {
        return networkDelta;
    }

    public int getRank() {
        return rank;
    }

    public String getNewEmail() {
        // Null when the backend has not sent the new-email key.
        return settings.get("backend.account.new.email");
    }

    /** The e-mail waiting for validation (the backend's new e-mail). */
    public String getPendingEmail() {
        return getNewEmail();
    }

    /** "ON" unless the backend disabled ads for the account. */
    public String getAdsState() {
        // For example, "backend.feature.ads.disabled" set to "true" gives "OFF"; a missing key or
        // any other value gives "ON".
        return areAdsDisabled() ? "OFF" : "ON";
    }

    /**
     * getAdsStatus and getBannerState both return this same ads state.
     */
    public String getAdsStatus() {
        return getAdsState();
    }

    public String getBannerState() {
        return getAdsState();
    }

    public String getChatBannerMode() {
        // An explicit chat-banner flag wins over the ads state: "false" gives "OFF" even when ads
        // are on.
        if (settings.containsKey("backend.feature.ads.chat.banner")) {
            return Boolean.parseBoolean(settings.get("backend.feature.ads.chat.banner")) ? "ON" : "OFF";
        }
        return getAdsState();
    }

    /** Advertise-me state: "ON" when the backend enabled it for the account. */
    public String getStatus() {
        return Boolean.parseBoolean(settings.get("backend.feature.adme.enabled")) ? "ON" : "OFF";
    }

    public void setStatus(String status) {
        // "ON" is stored as "true"; any other value, null included, stores "false", which
        // getStatus reads back as "OFF".
        settings.put("backend.feature.adme.enabled", String.valueOf("ON".equals(status)));
    }

    public boolean isSubscriptionAvailable() {
        return Boolean.parseBoolean(settings.get("backend.feature.subscription.enabled"));
    }

    /** A missing key means help/support is on. */
    public boolean isHelpEnabled() {
        // Once the key exists, any value other than "true" turns help off.
        return !settings.containsKey("backend.feature.support.enabled") || Boolean.parseBoolean(settings.get("backend.feature.support.enabled"));
    }

    public boolean isSupportEnabled() {
        return isHelpEnabled();
    }

    /** Credit balance of the account (its earnings balance). */
    public float getBalance() {
        return getEarningsBalance();
    }

    /**
     * Takes the account data of a sign-in (see updateFromProfile).
     */
    public void setSignInAccount(SignInAccount signInAccount) {
        updateFromProfile(signInAccount);
    }

    public boolean isUserDataConsentGiven() {
        return isGdprUserDataConsent();
    }

    public void setUserDataConsentGiven(boolean userDataConsentGiven) {
        setGdprUserDataConsent(userDataConsentGiven);
    }

    /**
     * Whether the backend reported the account to be under the GDPR (X-Under-GDPR header).
     */
    public boolean isUnderGdpr() {
        return underGdpr;
    }

    public void setUnderGdpr(Boolean underGdpr) {
        // Null is treated as false.
        this.underGdpr = Boolean.TRUE.equals(underGdpr);
    }

    /** The AdMe mobile status the sign-in gives is the stored switch state (personal_info_adme_status). */
    public String getMobileStatus() {
        // Reads the same field as getSwitchState, so setMobileStatus and setSwitchState overwrite
        // each other.
        return switchState;
    }

    public void setMobileStatus(String mobileStatus) {
        this.switchState = mobileStatus;
    }

    /**
     * Ads are off for the account when the backend flag says so; a missing key means they are on.
     */
    public boolean areAdsDisabled() {
        return Boolean.parseBoolean(settings.get("backend.feature.ads.disabled"));
    }

    public String getSwitchState() {
        return switchState;
    }

    public void setSwitchState(String switchState) {
        this.switchState = switchState;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    /**
     * The sign-in waiting for its second factor, or null.
     */
    public WsSession getPendingLoginData() {
        return pendingLoginData;
    }

    public void setPendingLoginData(WsSession pendingLoginData) {
        this.pendingLoginData = pendingLoginData;
    }

    // Names other screens and managers use.

    /** The session's auth token (same as getToken). */
    public String getAuthToken() {
        return getToken();
    }

    /** The account's data preferences: the backend settings map. */
    public Map<String, String> getDataPreferences() {
        return getSettings();
    }

    public void setExtendedAccount(ExtendedAccount account) {
        // Same path as the last step of updateFromProfile, so flags merge into the current
        // settings.
        applyAccountInfo(account);
    }

    /** The new-notifications count is the rank field (the personal page's badge reads getRank). */
    public int getNewNotificationsCount() {
        // Shares the rank field with getRank and setRank, so setting either one changes both.
        return rank;
    }

    public void setNewNotificationsCount(int newNotificationsCount) {
        this.rank = newNotificationsCount;
    }

    /** The wallet balance the backend reported (stored apart from the earnings balance). */
    public void setWalletBalance(float walletBalance) {
        this.walletBalance = walletBalance;
    }

    // Earnings tab banner and rates: the tab shows balance = gross balance - total earnings and
    // rate = gross rate - bonus.
    private Float grossBalance;
    /**
     * totalEarnings and bonus default to 0, while grossBalance and grossRate use null for "not
     * set".
     */
    private float totalEarnings;
    private Float grossRate;
    private float bonus;
    private String bannerTitle;
    private String bannerSubtitle;

    /** Gross balance; the earnings balance until one was set. */
    public float getGrossBalance() {
        // For example, with an earnings balance of 12.5 and no gross balance set, this gives 12.5;
        // after setGrossBalance(20) it gives 20, whatever the balance later becomes. getGrossRate
        // uses the same fallback.
        return grossBalance != null ? grossBalance : getEarningsBalance();
    }

    public void setGrossBalance(float grossBalance) {
        this.grossBalance = grossBalance;
    }

    public float getTotalEarnings() {
        return totalEarnings;
    }

    public void setTotalEarnings(float totalEarnings) {
        this.totalEarnings = totalEarnings;
    }

    /** Gross rate: the coin balance the tab shows; the earnings balance until one was set. */
    public float getGrossRate() {
        return grossRate != null ? grossRate : getEarningsBalance();
    }

    public void setGrossRate(float grossRate) {
        this.grossRate = grossRate;
    }

    public float getBonus() {
        return bonus;
    }

    public void setBonus(float bonus) {
        this.bonus = bonus;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public String getBannerSubtitle() {
        return bannerSubtitle;
    }

    public void setBannerSubtitle(String bannerSubtitle) {
        this.bannerSubtitle = bannerSubtitle;
    }

    /** Lock screen (earnings on the lock screen) setting: "ON"/"OFF"; the default when not set. */
    public String getLockScreenStatus() {
        // The settings map can be null after setSettings(null); then, as with a missing key, the
        // "OFF" default is returned.
        String value = settings != null ? settings.get("settings.lockscreen.status") : null;
        return value != null ? value : getDefaultLockScreenStatus();
    }

    public void setLockScreenStatus(String status) {
        // With a null settings map the status is dropped.
        if (settings != null) {
            settings.put("settings.lockscreen.status", status);
        }
    }

    public static String getDefaultLockScreenStatus() {
        return "OFF";
    }

    /**
     * Set only by setWalletBalance and kept apart from earningsBalance, which getBalance reads.
     */
    private float walletBalance;

    public float getWalletBalance() {
        return walletBalance;
    }

    /** The account's region: its country. */
    public String getRegion() {
        return getCountry();
    }
}

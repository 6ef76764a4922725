/*
 * Holds one user's account profile and converts it to and from several protocol-buffer account
 * messages: the talk TalkAccount and Account, the lighter SearchAccount, the authentication
 * Account, and the registration Account built by getProfileAsProto. The full update methods
 * overwrite nearly every field and build a new phone list, looking up each number's country. They
 * then derive imageUrl from the lowercased username and mark the profile full, while the search
 * update fills only a few fields and marks it partial. Access to the phone list is synchronized,
 * so updatePhonesCountries can redo the country lookups once the repository has loaded. As a
 * Contact it serves display names, search matching and avatars, and it hands avatar, blocked and
 * lover checks to managers reached through AppContainer.
 */
package com.velvevel.talk.pojos.ws;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.velvevel.talk.api.datatypes.STATUS_SHOW_TYPE;
import com.velvevel.talk.config.Constants;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.avatar.AvatarResult;
import com.velvevel.talk.pojos.country.CountryRepository;
import com.velvevel.talk.pojos.country.CountryObject;
import com.velvevel.talk.pojos.interfaces.Contact;
import com.velvevel.talk.pojos.interfaces.ContactBase;
import com.velvevel.talk.pojos.interfaces.ContactSearch;
import com.velvevel.talk.pojos.interfaces.PendingContacts;
import com.velvevel.talk.protos.registration.Birthday;
import com.velvevel.talk.protos.registration.Email;
import com.velvevel.talk.protos.talk.Account;
import com.velvevel.talk.protos.talk.Phone;
import com.velvevel.talk.protos.talk.SearchAccount;
import com.velvevel.talk.protos.talk.SexType;
import com.velvevel.talk.protos.talk.TalkAccount;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.PreferenceUtils;
import com.velvevel.talk.views.customwidgets.AvatarImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WoowUserProfile  implements Contact, Cloneable {

    private static final String TAG = "WoowUserProfile";

    /**
     * The identifier with a domain suffix; getUsername and getId return it, so it is the key for
     * avatar, blocked and lover lookups.
     */
    private String usernameWithDomain;
	/**
	 * Gson maps the JSON key username here; setUsernames stores it lowercased.
	 */
	@SerializedName("username")
	private String wsUsername;
	/**
	 * Keeps the username with its original case and is the only input to hashCode.
	 */
	private String woowId;

    private String language;
    private String language2;
    private String language3;
    private String email;
    private String email2;
    private String email3;
    private String email4;
    private String firstName;
    /**
     * Gson maps the JSON key id here; it is distinct from getId, which returns usernameWithDomain.
     */
    @SerializedName("id")
    private String wsAccountId;
    private String aboutMe;
    private String city;
    private String country;
    private String website;
    private String lastName;
    private String imageUrl;
    private long createTime;
    private long contacts;
    private long birthday;
    private long anniversary;
    /**
     * Gson maps the JSON key otherSpecialEvent here, matching the proto field of the same name.
     */
    @SerializedName("otherSpecialEvent")
    private long otherAnniversary;
    private SexType sex;
    private String timezone;
    private List<PhoneNumber> phones;
    private String state;
    private CallForwardSettings callForwardSettings;
    /**
     * Stays -1 until setNetworkConnections or updateProfileFromProfile assigns it; no proto update
     * touches it.
     */
    private long networkConnections = -1L;
    /**
     * Gson maps the JSON key badge here; the proto updates only overwrite it with a non-null,
     * non-default badge, so an earlier badge survives an update that lacks one.
     */
    @SerializedName("badge")
    private String badgeUrl;
    /**
     * Set false by the default construction and by the search-account update; set true by the
     * three full updates.
     */
    private boolean fullProfile = false;

    private String parentId;
    private int showBirthdayNotificationFlag;

    /**
     * Structured birthday, kept alongside the long birthday; the proto updates replace it only
     * when the source message carries one.
     */
    private Birthday birthday2;

    /**
     * Every constructor chains here, so birthday2 starts as a Birthday with year, month and day
     * zero rather than null, and getProfileAsProto always has an object to send.
     */
    public WoowUserProfile() {
        //Initialize birthday2 to default value
        if (birthday2 == null) {
            birthday2 = new Birthday.Builder()
                    .year(0)
                    .month(0)
                    .day(0)
                    .build();
        }
    }


    /**
     * Only usernameWithDomain is set; wsUsername and woowId stay null until setUsernames runs, so
     * hashCode returns 0 until then.
     */
    public WoowUserProfile(String jid) {
		this();
        this.usernameWithDomain = jid;

    }

    /**
     * If the proto carries a username, the update calls setUsernames, which replaces the jid
     * stored just before.
     */
    public WoowUserProfile(TalkAccount talkAccount , String jid) {
        this(jid);
        updateProfileFromProto(talkAccount);
    }

    public WoowUserProfile(Account protoAccount , String jid) {
        this(jid);
        updateProfileFromProto(protoAccount);
    }

    public WoowUserProfile(SearchAccount protoSearchAccount , String jid) {
        this(jid);
        updateProfileFromSearchAccountProto(protoSearchAccount);
    }

    /**
     * Depends only on woowId, so profiles with the same original-case username hash alike; 0 when
     * woowId is null.
     */
    @Override
    public int hashCode() {

        if(this.woowId != null ) {
            return this.woowId.hashCode();
        }

        return 0;
    }

    /**
     * Writes only the id, names, country, city and sex, so any other fields keep their previous
     * values; the profile is then marked partial.
     */
    public void updateProfileFromSearchAccountProto(SearchAccount protoSearchAccount) {
        this.wsAccountId = protoSearchAccount.id;
        this.setFirstName(protoSearchAccount.firstName);
        this.lastName = protoSearchAccount.lastName;
        this.country = protoSearchAccount.country;
        this.city = protoSearchAccount.city;
        this.sex = protoSearchAccount.accountSex;
        fullProfile = false;
    }

	/**
	 * Call-forward settings are replaced when present and cleared when absent, so an update
	 * without them drops any earlier settings; the wrapped Account is applied afterwards.
	 */
	public void updateProfileFromProto(TalkAccount protoAccount){
        Account account = protoAccount.account;

        if(protoAccount.callForwardSettings != null) {
            this.callForwardSettings = new CallForwardSettings(protoAccount.callForwardSettings);
        } else {
            this.callForwardSettings = null;
        }

        updateProfileFromProto(account);
	}

    /**
     * Plain assignments copy nulls from the proto too; only username, badge and birthday2 are
     * guarded and keep their old values when missing.
     */
    public void updateProfileFromProto(Account protoAccount){
        this.aboutMe = protoAccount.aboutMe;

        this.anniversary = protoAccount.anniversary;
        this.otherAnniversary = protoAccount.otherSpecialEvent;
        this.birthday = protoAccount.birthday;

        this.email = protoAccount.email;
        this.email2 = protoAccount.email2;
        this.email3 = protoAccount.email3;
        this.email4 = protoAccount.email4;

        this.language = protoAccount.language;
        this.language2 = protoAccount.language2;
        this.language3 = protoAccount.language3;

        this.setSex(protoAccount.sex);
        this.state = protoAccount.state;
        this.timezone = protoAccount.timezone;
        this.website = protoAccount.website;
        this.wsAccountId = protoAccount.id;

        // setUsernames must run before imageUrl is derived below, so the URL uses the new
        // lowercased username.
        if (protoAccount.username != null) {
            this.setUsernames(protoAccount.username);
        }
        this.setFirstName(protoAccount.firstName);
        this.lastName = protoAccount.lastName;
        this.country = protoAccount.country;
        this.city = protoAccount.city;
        // A new list is built and swapped in through setPhones, so a caller holding the old list
        // from getPhones does not see it change.
        List<PhoneNumber> phones = new ArrayList<PhoneNumber>();
        for (Phone p : protoAccount.phones) {
            PhoneNumber phone = new PhoneNumber();
            phone.setNumber(p.number);
            phone.setType(p.type);
            phone.setValidated(p.validated);
            //Lookup for the phone country
            phone.setCountryObject(CountryRepository.getInstance().findCountryByPhone(p.number));
            phones.add(phone);
        }
        this.setPhones(phones);

        if (protoAccount.badge != null && !protoAccount.badge.equals(Constants.DEFAULT_BADGE_URL)) {
            this.badgeUrl = protoAccount.badge;
        }
        // For example, a username of Alice gives wsUsername alice, so the URL is the base, a
        // slash, then alice.
        this.imageUrl = Constants.IMAGE_URL_BASE + "/" + this.getWsUsername();
        if (protoAccount.birthday2 != null) {
            this.birthday2 = convertTalkToRegistrationBirthday(protoAccount.birthday2);
        }

        this.parentId = protoAccount.parentId;
        fullProfile = true;
    }

    /**
     * Applies the same field mapping from the authentication Account, except that it leaves
     * parentId and callForwardSettings untouched.
     */
    public void updateAccountFromExtendedAccount(com.velvevel.talk.protos.authentication.Account extAccount) {
        this.aboutMe = extAccount.aboutMe;

        this.anniversary = extAccount.anniversary;
        this.otherAnniversary = extAccount.otherSpecialEvent;
        this.birthday = extAccount.birthday;

        this.email = extAccount.email;
        this.email2 = extAccount.email2;
        this.email3 = extAccount.email3;
        this.email4 = extAccount.email4;

        this.language = extAccount.language;
        this.language2 = extAccount.language2;
        this.language3 = extAccount.language3;

        this.setSex(extAccount.sex);
        this.state = extAccount.state;
        this.timezone = extAccount.timezone;
        this.website = extAccount.website;
        this.wsAccountId = extAccount.id;

        if (extAccount.username != null) {
            this.setUsernames(extAccount.username);
        }
        this.setFirstName(extAccount.firstName);
        this.lastName = extAccount.lastName;
        this.country = extAccount.country;
        this.city = extAccount.city;
        List<PhoneNumber> phones = new ArrayList<PhoneNumber>();

        for (com.velvevel.talk.protos.authentication.Phone p : extAccount.phones) {
            PhoneNumber phone = new PhoneNumber();
            phone.setNumber(p.number);
            phone.setType(p.type);
            phone.setValidated(p.validated);
            //Lookup for phone country
            phone.setCountryObject(CountryRepository.getInstance().findCountryByPhone(p.number));
            phones.add(phone);
        }

        this.setPhones(phones);

        if (extAccount.badge != null && !extAccount.badge.equals(Constants.DEFAULT_BADGE_URL)) {
            this.badgeUrl = extAccount.badge;
        }

        this.imageUrl = Constants.IMAGE_URL_BASE + "/" + this.getWsUsername();
        // Logs the birthday2 held before the replacement below, not the incoming one.
        AppLogger.debug(TAG, "user profile updateAccountFromExtendedAccount " + birthday2);
        if (extAccount.birthday2 != null) {
            this.birthday2 = convertAuthenticationToRegistrationBirthday(extAccount.birthday2);
        }
        fullProfile = true;

    }

    /**
     * Copies another profile field by field. The phones list and birthday2 are shared references
     * rather than copies, callForwardSettings, parentId and the birthday flag are not copied, and
     * the usernames are replaced only when the source's wsUsername is non-empty.
     */
    public void updateProfileFromProfile(WoowUserProfile profileObject) {
        this.aboutMe = profileObject.getAboutMe();
        this.anniversary = profileObject.getAnniversary();
        this.otherAnniversary = profileObject.getOtherAnniversary();
        this.birthday = profileObject.getBirthday();

        this.email = profileObject.getEmail();
        this.email2 = profileObject.getEmail2();
        this.email3 = profileObject.getEmail3();
        this.email4 = profileObject.getEmail4();

        this.language = profileObject.getLanguage();
        this.language2 = profileObject.getLanguage2();
        this.language3 = profileObject.getLanguage3();

        this.sex = profileObject.getSex();
        this.state = profileObject.getState();
        this.timezone = profileObject.getTimezone();
        this.website = profileObject.getWebsite();
        this.wsAccountId = profileObject.getWsAccountId();

        if (!TextUtils.isEmpty(profileObject.getWsUsername())) {
            this.setUsernames(profileObject.getWsUsername());
        }

        this.firstName = profileObject.getFirstName();
        this.lastName = profileObject.getLastName();

        this.country = profileObject.getCountry();
        this.city = profileObject.getCity();
        this.phones = profileObject.getPhones();
        this.networkConnections = profileObject.getNetworkConnections();
        this.badgeUrl = profileObject.getBadgeUrl();
        this.imageUrl = Constants.IMAGE_URL_BASE + "/" + this.getWsUsername();

        this.birthday2 = profileObject.getBirthday2();
        fullProfile = true;
    }

    /**
     * Builds the registration Account sent back to the server: phones are converted one by one,
     * only the primary email is sent, and badge, parentId and the other emails are left out.
     */
    public com.velvevel.talk.protos.registration.Account getProfileAsProto(){
        List<com.velvevel.talk.protos.registration.Phone> phonesToTalk = new ArrayList<>();

        if (getPhones() != null) {
            for (PhoneNumber phone : getPhones()) {
                phonesToTalk.add(new com.velvevel.talk.protos.registration.Phone.Builder()
                        .number(phone.getNumber())
                        .type(phone.getType())
                        .validated(phone.getValidated())
                        .build());
            }
        }

        // Only the address is read back from this Email, so a null email still reaches the builder
        // as null.
        Email email = new Email.Builder()
                .address(this.email)
                .build();


        // Nulls are replaced on this object's own fields, so after this call getLanguage,
        // getLanguage2 and getLanguage3 return empty strings rather than null.
        if(this.language == null){
            this.language = "";
        }
        if(this.language2 == null){
            this.language2 = "";
        }
        if(this.language3 == null){
            this.language3 = "";
        }
        return  new com.velvevel.talk.protos.registration.Account.Builder()
                .id(wsAccountId)
                .username(wsUsername)
                .firstName(firstName)
                .lastName(lastName)
                .email(email.address)
                .sex(getSexForRegistration())
                .state(state)
                .aboutMe(aboutMe)
                .website(website)
                .language(language)
                .language2(language2)
                .language3(language3)
                .anniversary(anniversary)
                .otherSpecialEvent(otherAnniversary)
                .country(country)
                .city(city)
                .timezone(timezone)
                .birthday(birthday)
                .birthday2(birthday2)
                .phones(phonesToTalk)
                .build();
    }

    /**
     * getFullName never returns null, so the length check picks the username when both names are
     * missing; for example, first name Ana alone yields the string Ana followed by a space, which
     * is returned as it is.
     */
    public String getFullNameOrJid() {
        String fullName = getFullName();
        if(fullName.length() > 0) {
            return  fullName;
        }

        return getWsUsername();
    }

    /**
     * A space always follows a non-null first name, even with no last name; empty strings are
     * kept, unlike in getNameToShow.
     */
    public String getFullName() {
        String fullName = "";

        if(getFirstName() != null)
            fullName += getFirstName() + " ";

        if(getLastName() != null)
            fullName += getLastName();

        return fullName;
    }

    /**
     * The avatar is keyed by getId, which is the domain-suffixed username.
     */
    @Override
    public PendingContacts<Bitmap> getAvatarBitmap(Context c) {
        return AppContainer.getInstance().getAvatarManager().getAvatarBitmap(c, getId());
    }

    @Override
    public PendingContacts<AvatarResult> getAvatarBitmapEx(Context c, WeakReference<AvatarImageView> imageViewReference, int width) {
        return AppContainer.getInstance().getAvatarManager().getAvatarBitmapEx(c, getId(), imageViewReference, width);
    }

    /**
     * For example, Alice gives wsUsername alice, usernameWithDomain alice plus the domain suffix,
     * and woowId Alice; a null argument throws on toLowerCase, which is why callers check first.
     */
    public void setUsernames(String ws_username){
        this.wsUsername = ws_username.toLowerCase();
        this.usernameWithDomain = this.wsUsername + "@velvevel.com";
        this.woowId = ws_username;
    }

    public String getUsername(){
        return this.usernameWithDomain;
    }

    public String getWsUsername(){
        return this.wsUsername;
    }

    public String getWoowId() {
        return this.woowId;
    }

    public String getFirstName(){
        return this.firstName;
    }

    public String getLastName(){
        return this.lastName;
    }

    public String getImageUrl() {

        return this.imageUrl;
    }

    public String getWsAccountId(){
        return this.wsAccountId;
    }

    public String getAboutMe(){
        return this.aboutMe;
    }

    public long getAnniversary(){
        return this.anniversary;
    }

    public long getBirthday(){
        return this.birthday;
    }

    public SexType getSex(){
        return this.sex;
    }

    /**
     * Returns the enum constant's name, or null when no sex is set.
     */
    public String getSexName() {

        if (this.sex != null) {
            return this.sex.name();
        }

        return null;
    }

    /**
     * Maps the talk enum to the registration enum; null and any value other than FEMALE or MALE
     * become NOT_DEFINED.
     */
    public com.velvevel.talk.protos.registration.SexType getSexForRegistration(){
        if (sex == null) {
            return com.velvevel.talk.protos.registration.SexType.NOT_DEFINED;
        }
        switch (sex){
            case FEMALE:
                return com.velvevel.talk.protos.registration.SexType.FEMALE;
            case MALE:
                return com.velvevel.talk.protos.registration.SexType.MALE;
            default:
                return com.velvevel.talk.protos.registration.SexType.NOT_DEFINED;
        }
    }

    public void setSex(SexType sexType){
        this.sex = sexType;
    }

    /**
     * The argument must be non-null, since a switch on an enum dereferences it; values other than
     * FEMALE and MALE collapse to NOT_DEFINED.
     */
    public void setSex(com.velvevel.talk.protos.registration.SexType sexType){
        switch (sexType){
            case FEMALE:
                this.sex = SexType.FEMALE;
                break;
            case MALE:
                this.sex = SexType.MALE;
                break;
            default:
                this.sex = SexType.NOT_DEFINED;
                break;
        }
    }
    /**
     * Same mapping from the authentication enum, with the same non-null requirement.
     */
    public void setSex(com.velvevel.talk.protos.authentication.SexType sexType){
        switch (sexType){
            case FEMALE:
                this.sex = SexType.FEMALE;
                break;
            case MALE:
                this.sex = SexType.MALE;
                break;
            default:
                this.sex = SexType.NOT_DEFINED;
                break;
        }
    }

    public String getWebsite(){
        return this.website;
    }

    /**
     * Lists only the primary email, and only when it is not blank; email2 to email4 are never
     * included.
     */
    public ArrayList<String> getEmails(){
        ArrayList<String> emails = new ArrayList<String>();
        if(email != null && !email.trim().equals("")){
            emails.add(email);
        }

        return emails;
    }

    public String getEmail() {
        return this.email;
    }

    public String getCity(){
        return this.city;
    }

    public String getCountry(){
        return this.country;
    }

    public String getState() { return this.state; }

    public String getTimezone() { return  this.timezone; }

    /**
     * Returns the stored list itself, so the lock covers only the read of the reference, not later
     * iteration by the caller.
     */
    public synchronized List<PhoneNumber> getPhones(){
        return this.phones;
    }

    /**
     * Re-runs the country lookup for each stored number, but only once CountryRepository has finished
     * loading. It is synchronized with getPhones and setPhones.
     */
    public synchronized void updatePhonesCountries(){
        // Do not update null object
        if(phones == null || phones.size() <= 0){
            return;
        }
        // When the repository is not loaded, nothing changes and the caller must call again later.
        if(CountryRepository.getInstance().isLoaded()) {
            for (PhoneNumber phoneNumber : phones) {
                phoneNumber.setCountryObject(CountryRepository.getInstance().findCountryByPhone(phoneNumber.getNumber()));
            }
        }
    }

    public CallForwardSettings getCallForwardSettings(){
        return this.callForwardSettings;
    }

    public void setCallForwardSettings (CallForwardSettings callForwarding) {
        this.callForwardSettings = callForwarding;
    }

    @Override
    public String getBadgeUrl() {
        return this.badgeUrl;
    }

    public void setBadgeUrl(String badgeUrl) {
        this.badgeUrl = badgeUrl;
    }

    @Override
    public String getNameToShow(){
        String nameToShow = "";

        if(this.getFirstName() != null && this.getFirstName().length() > 0)
            nameToShow += this.getFirstName() + " ";

        if(this.getLastName() != null && this.getLastName().length() > 0)
            nameToShow += this.getLastName();

        if(nameToShow.length() == 0) {
            nameToShow = JidUtils.toDisplayName(this.usernameWithDomain);
        }

        return nameToShow;
    }

    @Override
    public boolean isPending() {
        return false;
    }

    @Override
    public boolean isGroupChat() {
        return false;
    }

    /**
     * False when there are no call-forward settings.
     */
    public boolean isOfflineCallForward() {
        if(this.getCallForwardSettings() != null){
            return this.getCallForwardSettings().isOfflineActivation();
        }
        return false;
    }

    @Override
    public String groupName() {
        return null;
    }

    public Date getTimestamp() {
        return null;
    }

    @Override
    public STATUS_SHOW_TYPE getStatusShowType() {
        return STATUS_SHOW_TYPE.SHOW_OFFLINE;
    }

    @Override
    public String getStatusMessage(Context context) {
        return "";
    }

    /**
     * Orders contacts by display name, ignoring case; for example, bob sorts before Carl.
     */
    @Override
    public int compareTo(ContactBase another) {
        return this.getNameToShow().compareToIgnoreCase(another.getNameToShow());
    }

    /**
     * Keeps the order language, language2, language3, and skips null or blank entries.
     */
    public ArrayList<String> getLanguages(){
        ArrayList<String> languages = new ArrayList<String>();

        if(language != null && language != null && !language.trim().equals("")){
            languages.add(language);
        }

        if(language2 != null && language2 != null && !language2.trim().equals("")){
            languages.add(language2);
        }

        if(language3 != null && language3 != null && !language3.trim().equals("")){
            languages.add(language3);
        }

        return languages;
    }

    /**
     * Returns the domain-suffixed username, not wsAccountId.
     */
    @Override
    public String getId() {
        return this.getUsername();
    }

    public void setWsAccountId(String accountId) {
        this.wsAccountId = accountId;
    }

    @Override
    public boolean isBlocked() {
        return AppContainer.getInstance().getContactsManager().isBlocked(getId());
    }

    /**
     * Returns the first match in a fixed order: phone, first name, last name, the first and last
     * name joined by a space, then id. For example, ana sm matches Ana Smith through the joined
     * form and reports FIRST_NAME.
     */
    @Override
    public ContactSearch.MatchType containsString(String filter) {

        //Check if is a phone number that we need to search
        if (filter.matches("([+]?)([0-9]*)")) {
            ArrayList<String> phoneList = this.getPhoneNumbers();

            for(String phoneNumber : phoneList) {
                if(phoneNumber.toLowerCase().contains(filter.toLowerCase())) {
                    return ContactSearch.MatchType.PHONE_NUMBER;
                }
            }
        }

        if(this.getFirstName() != null && this.getFirstName().toLowerCase().contains(filter.toLowerCase())) {
            return ContactSearch.MatchType.FIRST_NAME;
        }
        if(this.getLastName() != null && this.getLastName().toLowerCase().contains(filter.toLowerCase())) {
            return ContactSearch.MatchType.LAST_NAME;
        }
        if(this.getLastName() != null && this.getFirstName() != null &&
                (this.getFirstName().toLowerCase() + " " + this.getLastName().toLowerCase()).contains(filter.toLowerCase())) {
            return ContactSearch.MatchType.FIRST_NAME;
        }

        if(this.getId() != null && this.getId().toLowerCase().contains(filter.toLowerCase())) {
            return ContactSearch.MatchType.WOOW_ID;
        }

        return ContactSearch.MatchType.NOT_FOUND;
    }

    /**
     * Uses exact string equality with no normalization, so +15551234 and 15551234 do not match.
     */
    public boolean hasPhoneNumber(String number) {
        ArrayList<String> phoneList = this.getPhoneNumbers();
        for(String phoneNumber : phoneList) {
            if(phoneNumber.equals(number)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ArrayList<String> getPhoneNumbers() {
        ArrayList<String> numbers = new ArrayList<String>();

        if (this.getPhones() != null) {
            for (PhoneNumber phoneNumber : this.getPhones()) {
                //do not add empty number
                if(!phoneNumber.getNumber().equals("")) {
                    numbers.add(phoneNumber.getNumber());
                }
            }
        }

        return numbers;
    }

    /**
     * Checked against usernameWithDomain, the same key that getId returns.
     */
    public boolean isLover() {
        return AppContainer.getInstance().getContactsManager().isLover(usernameWithDomain);
    }

    public long getNetworkConnections() {
        return networkConnections;
    }

    public void setNetworkConnections(long networkConnections) {
        this.networkConnections = networkConnections;
    }

    /**
     * This setter and setUsername and setWsUsername each assign one field, unlike setUsernames, so
     * callers must keep the three names consistent themselves.
     */
    public void setWoowId(String woowId) {
        this.woowId = woowId;
    }

    public void setUsername(String username) {
        this.usernameWithDomain = username;
    }

    public void setWsUsername(String wsUsername) {
        this.wsUsername = wsUsername;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLanguage2(String language2) {
        this.language2 = language2;
    }

    public void setLanguage3(String language3) {
        this.language3 = language3;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getLanguage2() {
        return this.language2;
    }

    public String getLanguage3() {
        return this.language3;
    }

    public synchronized void setPhones(List<PhoneNumber> phones) {
        this.phones = phones;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    public void setAnniversary(long anniversary) {
        this.anniversary = anniversary;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * Deep-copies each PhoneNumber; pList must be non-null.
     */
    public static List<PhoneNumber> cloneList(List<PhoneNumber> pList) {
        List<PhoneNumber> clone = new ArrayList<PhoneNumber>(pList.size());
        for (PhoneNumber item : pList)
            clone.add(item.clone());
        return clone;
    }

    /**
     * super.clone copies every field by reference; the phones list and call-forward settings are
     * then deep-copied, while birthday2 stays shared. On CloneNotSupportedException it returns
     * null.
     */
    @Override
    public WoowUserProfile clone() {
        WoowUserProfile obj = null;
        try {
            obj = (WoowUserProfile) super.clone();

            if (this.getPhones() != null) {
                List<PhoneNumber> clonedPhones = new ArrayList<PhoneNumber>();
                for (PhoneNumber phoneNumber : this.getPhones()) {
                    clonedPhones.add(phoneNumber.clone());
                }

                obj.setPhones(clonedPhones);
            }

            if (this.getCallForwardSettings() != null) {
                obj.setCallForwardSettings(this.getCallForwardSettings().clone());
            }

            return obj;
        }catch(CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Whether this is a full profile and the WoowUserProfile can be updated.
     */
    @Override
    public boolean isFullProfile() {
        return fullProfile;
    }

    /**
     * Lets callers override the flag that the update methods set.
     */
    public void  setAsFullProfile(boolean isFullProfile) {
        fullProfile = isFullProfile;
    }

    public Birthday getBirthday2() {
        return birthday2;
    }

    public void setBirthday2(Birthday birthday2) {
        this.birthday2 = birthday2;
    }

    //Convert the talk Birthday object to a Registration Birthday
    private Birthday convertTalkToRegistrationBirthday(com.velvevel.talk.protos.talk.Birthday protoBirthday2) {
        return new Birthday.Builder()
                .year(protoBirthday2.year)
                .month(protoBirthday2.month)
                .day(protoBirthday2.day)
                .build();
    }

    /**
     * Same field-by-field copy from the authentication Birthday type.
     */
    private  Birthday convertAuthenticationToRegistrationBirthday(com.velvevel.talk.protos.authentication.Birthday protoBirthday2) {
        return new Birthday.Builder()
                .year(protoBirthday2.year)
                .month(protoBirthday2.month)
                .day(protoBirthday2.day)
                .build();
    }

    /**
     * Method used to save the current country for default country related preferences
     */
    public void saveDefaultCountryPrefs(Context context) {
        // Save the default country related preferences events
        if(country != null) {
            // The phone-code preference is written only when the repository knows the stored
            // country, but the country value itself is saved whenever it is non-null.
            CountryObject countryObject = CountryRepository.getInstance().getCountry(country);
            if(countryObject != null) {
                PreferenceUtils.putString(context,
                        "preferences_default_country_phone_code_from_current_account_profile",
                        countryObject.getParentPrefix());
            }

            PreferenceUtils.putString(context,
                    "preferences_default_country_2letter_code_from_current_account_profile",
                    country);
        }
    }

    public long getOtherAnniversary() {
        return otherAnniversary;
    }

    public void setOtherAnniversary(long otherAnniversary) {
        this.otherAnniversary = otherAnniversary;
    }

    public String getEmail2() {
        return email2;
    }

    public void setEmail2(String email2) {
        this.email2 = email2;
    }

    public String getEmail3() {
        return email3;
    }

    public void setEmail3(String email3) {
        this.email3 = email3;
    }

    public String getEmail4() {
        return email4;
    }

    public void setEmail4(String email4) {
        this.email4 = email4;
    }

    /**
     * Only stored and returned here; none of the update or copy methods set it.
     */
    public int getShowBirthdayNotificationFlag() {
        return showBirthdayNotificationFlag;
    }

    public void setShowBirthdayNotificationFlag(int showBirthdayNotificationFlag) {
        this.showBirthdayNotificationFlag = showBirthdayNotificationFlag;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Always false for this type.
     */
    public boolean hasNewEvent(Context c) {
        return false;
    }

    /**
     * Always false for this type.
     */
    public boolean isOnline() {
        return false;
    }

    /**
     * Returns this instance, not a copy, so changes through the result affect this profile.
     */
    @Override
    public WoowUserProfile getProfile() {
        return this;
    }
}

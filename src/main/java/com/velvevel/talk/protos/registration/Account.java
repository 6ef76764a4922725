/*
 * Defines an immutable protobuf account message on the Wire runtime, with a nested mutable Builder
 * and a private adapter that converts it to and from wire bytes. Callers fill a Builder, and its
 * build() passes every field plus any collected unknown bytes to the full constructor. The shorter
 * constructor supplies empty unknown bytes instead. The adapter's decode reads tags into a fresh
 * Builder and then builds it. Its encode and encodedSize walk the same thirty tags, 1 to 30,
 * skipping null fields and appending unknown bytes last, so the three must stay in step.
 * Unrecognized tags and unmappable enum numbers are kept as unknown fields, so re-encoding writes
 * them back out.
 */
package com.velvevel.talk.protos.registration;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

/**
 * Every field is final, so an instance cannot change after construction; to change an account, go
 * through newBuilder() and build a new one. A null field means the tag was absent or never set.
 */
public final class Account extends Message<Account, Account.Builder> {
	private static final long serialVersionUID = 0L;

	/**
	 * This is the shared codec for the type, and both constructors hand it to the Message
	 * superclass. Nested Phone and Birthday values are coded by their own ADAPTER fields, not by
	 * this one.
	 */
	public static final ProtoAdapter<Account> ADAPTER = new AccountAdapter();
	
	/**
	 * These are per-field default values named after the fields. Neither the constructors nor the
	 * decoder read them, so a field missing from the input stays null rather than taking its
	 * default; code that wants a default must apply it itself.
	 */
	public static final String DEFAULT_PARENT_ID = "";
	public static final Long DEFAULT_BIRTHDAY = 0L;
	public static final String DEFAULT_WEBSITE = "";
	public static final String DEFAULT_AVATARURL = "";
	public static final String DEFAULT_LANGUAGE3 = "";
	public static final Long DEFAULT_CONTACTS = 0L;
	public static final Long DEFAULT_OTHERSPECIALEVENT = 0L;
	public static final String DEFAULT_FIRSTNAME = "";
	public static final String DEFAULT_LANGUAGE = "";
	public static final String DEFAULT_TIMEZONE = "";
	public static final String DEFAULT_ID = "";
	public static final String DEFAULT_PASSWORD = "";
	public static final String DEFAULT_STATE = "";
	public static final String DEFAULT_EMAIL2 = "";
	public static final String DEFAULT_EMAIL3 = "";
	public static final String DEFAULT_EMAIL4 = "";
	public static final String DEFAULT_CITY = "";
	public static final String DEFAULT_COUNTRY = "";
	public static final Long DEFAULT_FACEBOOKID = 0L;
	public static final String DEFAULT_LANGUAGE2 = "";
	public static final Long DEFAULT_CREATETIME = 0L;
	/**
	 * The decoder leaves sex null when tag 10 is absent. A number SexType cannot map goes to the
	 * unknown fields rather than becoming this default.
	 */
	public static final SexType DEFAULT_SEX = SexType.MALE;
	public static final String DEFAULT_LASTNAME = "";
	public static final String DEFAULT_BADGE = "";
	public static final Long DEFAULT_ANNIVERSARY = 0L;
	public static final String DEFAULT_EMAIL = "";
	public static final String DEFAULT_USERNAME = "";
	public static final String DEFAULT_ABOUTME = "";

	/**
	 * The tag number in each annotation is the field's wire identifier. The same number is
	 * repeated in encodedSize, encode and the decode switch, so changing it in one place means
	 * changing it in all four. Data encoded under an old number would then decode into a different
	 * field or into the unknown fields.
	 */
	@WireField(
		tag = 1,
		adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
	public final String id;
	
	/**
	 * INT64 values are written as varints. Small non-negative values are short, but negative ones
	 * always take ten bytes; for example, -1 costs 10 bytes plus the tag byte. This field and
	 * birthday2 are stored independently, and nothing here keeps them consistent.
	 */
	@WireField(
		tag = 2,
		adapter = "com.squareup.wire.ProtoAdapter#INT64"
		)
	public final Long birthday;
	
	@WireField(
		tag = 3,
		adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
	public final String email;
	
	@WireField(
		tag = 4,
		adapter = "com.squareup.wire.ProtoAdapter#INT64"
		)
	public final Long facebookId;

	@WireField(
		tag = 5,
		adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
	public final String firstName;

	@WireField(
		tag = 6,
		adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
	public final String lastName;

	@WireField(
		tag = 7,
		adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
	public final String country;

	@WireField(
		tag = 8,
		adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
	public final String city;

	@WireField(
		tag = 9,
		adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
	public final String parent_id;

	@WireField(
		tag = 11,
		adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
	public final String username;

	@WireField(
		tag = 12,
		adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
	public final String password;

	@WireField(
		tag = 13,
		adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
	public final String timezone;
	
	@WireField(
		tag = 14,
		adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
	public final String state;
	
	@WireField(
		tag = 15,
		adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
	public final String website;

	@WireField(
		tag = 16,
		adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
	public final String aboutMe;

	@WireField(
		tag = 17,
		adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
	public final String avatarUrl;
	
	@WireField(
		tag = 18,
		adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
	public final String email2;
	
	@WireField(
		tag = 19,
		adapter = "com.squareup.wire.ProtoAdapter#STRING"
		)
	public final String email3;

	@WireField(
			tag = 20,
			adapter = "com.squareup.wire.ProtoAdapter#STRING"
			)
	public final String email4;

	@WireField(
			tag = 21,
			adapter = "com.squareup.wire.ProtoAdapter#INT64"
			)
	public final Long anniversary;

	@WireField(
			tag = 22,
			adapter = "com.squareup.wire.ProtoAdapter#INT64"
			)
	public final Long otherSpecialEvent;
	
	@WireField(
			tag = 23,
			adapter = "com.squareup.wire.ProtoAdapter#STRING"
			)
	public final String language;
	
	@WireField(
			tag = 24,
			adapter = "com.squareup.wire.ProtoAdapter#STRING"
			)
	public final String language2;
	
	@WireField(
			tag = 25,
			adapter = "com.squareup.wire.ProtoAdapter#STRING"
			)
	public final String language3;
	
	/**
	 * Each tag-26 record on the wire holds one Phone, and decoding appends the records in arrival
	 * order. A fresh Builder starts this list empty, so an account decoded without tag 26 has an
	 * empty list here.
	 */
	@WireField(
			tag = 26,
			adapter = "com.velvevel.talk.protos.registration.Phone#ADAPTER",
			label = WireField.Label.REPEATED
			)
	public final List<Phone> phones;
	
	@WireField(
			tag = 27,
			adapter = "com.squareup.wire.ProtoAdapter#STRING"
			)
	public final String badge;

	@WireField(
			tag = 28,
			adapter = "com.squareup.wire.ProtoAdapter#INT64"
			)
	public final Long contacts;
	
	@WireField(
			tag = 29,
			adapter = "com.squareup.wire.ProtoAdapter#INT64"
			)
	public final Long createTime;
	
	/**
	 * This is a nested message coded by Birthday.ADAPTER as a length-prefixed record. It is the
	 * only single-valued field that redact passes through a nested adapter.
	 */
	@WireField(
			tag = 30,
			adapter = "com.velvevel.talk.protos.registration.Birthday#ADAPTER"
			)
	public final Birthday birthday2;
	
	/**
	 * This field is declared last in source but carries tag 10. Encode writes it between parent_id
	 * and username, and both constructors and build() take it in that same slot, right after
	 * parent_id.
	 */
	@WireField(
			tag = 10,
			adapter = "com.velvevel.talk.protos.registration.SexType#ADAPTER"
			)
	public final SexType sex;
	
	/**
	 * Use this constructor for accounts with no unknown fields; it delegates with ByteString.EMPTY
	 * as the unknown bytes.
	 */
	public Account(String id, Long birthday, String email, Long facebookId,
			String firstName, String lastName, String country, String city,
			String parent_id, SexType sex, String username, String password, String timezone,
			String state, String website, String aboutMe, String avatarUrl, String email2,
			String email3, String email4, Long anniversary, Long otherSpecialEvent,
			String language, String language2, String language3, List<Phone> phones,
			String badge, Long contacts, Long createTime, Birthday birthday2) {
		this(id, birthday, email, facebookId, firstName, lastName, country, city, parent_id, sex, username, password, 
				timezone, state, website, aboutMe, avatarUrl, email2, email3, email4, anniversary, otherSpecialEvent,
				language, language2, language3, phones, badge, contacts, createTime, birthday2, ByteString.EMPTY);
	}
	
	public Account(String id, Long birthday, String email, Long facebookId,
			String firstName, String lastName, String country, String city,
			String parent_id, SexType sex, String username, String password, String timezone,
			String state, String website, String aboutMe, String avatarUrl, String email2,
			String email3, String email4, Long anniversary, Long otherSpecialEvent, 
			String language, String language2, String language3, List<Phone> phones,
			String badge, Long contacts, Long createTime, Birthday birthday2, ByteString unknownFields) {
		// The super call must come first. It stores the adapter and the unknown bytes that
		// unknownFields() later returns to equals, hashCode, encode and newBuilder.
		super(ADAPTER, unknownFields);
		this.id = id;
		this.birthday = birthday;
		this.email = email;
		this.facebookId = facebookId;
		this.firstName = firstName;
		this.lastName = lastName;
		this.country = country;
		this.city = city;
		this.parent_id = parent_id;
		this.sex = sex;
		this.username = username;
		this.password = password;
		this.timezone = timezone;
		this.state = state;
		this.website = website;
		this.aboutMe = aboutMe;
		this.avatarUrl = avatarUrl;
		this.email2 = email2;
		this.email3 = email3;
		this.email4 = email4;
		this.anniversary = anniversary;
		this.otherSpecialEvent = otherSpecialEvent;
		this.language = language;
		this.language2 = language2;
		this.language3 = language3;
		// Of all the fields, only phones goes through a helper; every other argument is stored
		// exactly as passed.
		this.phones = Internal.immutableCopyOf("phones", phones);
		this.badge = badge;
		this.contacts = contacts;
		this.createTime = createTime;
		this.birthday2 = birthday2;
	}
	
	/**
	 * Returns a Builder preloaded with every field and the unknown bytes, so a caller can change a
	 * few values and build a new Account while this one stays as it is.
	 */
	@Override
	public Builder newBuilder() {
		Builder builder = new Builder();
		builder.id = this.id;
		builder.birthday = this.birthday;
		builder.email = this.email;
		builder.facebookId = this.facebookId;
		builder.firstName = this.firstName;
		builder.lastName = this.lastName;
		builder.country = this.country;
		builder.city = this.city;
		builder.parent_id = this.parent_id;
		builder.sex = this.sex;
		builder.username = this.username;
		builder.password = this.password;
		builder.timezone = this.timezone;
		builder.state = this.state;
		builder.website = this.website;
		builder.aboutMe = this.aboutMe;
		builder.avatarUrl = this.avatarUrl;
		builder.email2 = this.email2;
		builder.email3 = this.email3;
		builder.email4 = this.email4;
		builder.anniversary = this.anniversary;
		builder.otherSpecialEvent = this.otherSpecialEvent;
		builder.language = this.language;
		builder.language2 = this.language2;
		builder.language3 = this.language3;
		// redact later rewrites the elements of builder.phones in place, so the list produced here
		// is the one it changes.
		builder.phones = Internal.copyOf("phones", this.phones);
		builder.badge = this.badge;
		builder.contacts = this.contacts;
		builder.createTime = this.createTime;
		builder.birthday2 = this.birthday2;
		// Carrying the unknown bytes over lets a rebuilt account re-encode data this class does
		// not recognize. redact clears them again after calling this method.
		builder.addUnknownFields(unknownFields());
		return builder;
	}
	
	/**
	 * Compares the unknown bytes first and then each declared field with null-tolerant equality.
	 * Two accounts that differ only in unrecognized wire data are therefore not equal.
	 */
	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof Account)) return false;
		Account o = (Account) other;
		return Internal.equals(unknownFields(), o.unknownFields())
				&& Internal.equals(id, o.id)
				&& Internal.equals(birthday, o.birthday)
				&& Internal.equals(email, o.email)
				&& Internal.equals(facebookId, o.facebookId)
				&& Internal.equals(firstName, o.firstName)
				&& Internal.equals(lastName, o.lastName)
				&& Internal.equals(country, o.country)
				&& Internal.equals(city, o.city)
				&& Internal.equals(parent_id, o.parent_id)
				&& Internal.equals(sex, o.sex)
				&& Internal.equals(username, o.username)
				&& Internal.equals(password, o.password)
				&& Internal.equals(timezone, o.timezone)
				&& Internal.equals(state, o.state)
				&& Internal.equals(website, o.website)
				&& Internal.equals(aboutMe, o.aboutMe)
				&& Internal.equals(avatarUrl, o.avatarUrl)
				&& Internal.equals(email2, o.email2)
				&& Internal.equals(email3, o.email3)
				&& Internal.equals(email4, o.email4)
				&& Internal.equals(anniversary, o.anniversary)
				&& Internal.equals(otherSpecialEvent, o.otherSpecialEvent)
				&& Internal.equals(language, o.language)
				&& Internal.equals(language2, o.language2)
				&& Internal.equals(language3, o.language3)
				&& Internal.equals(phones, o.phones)
				&& Internal.equals(badge, o.badge)
				&& Internal.equals(contacts, o.contacts)
				&& Internal.equals(createTime, o.createTime)
				&& Internal.equals(birthday2, o.birthday2);
	}
	
	@Override
	public int hashCode() {
		// hashCode here is the inherited cache field, where 0 means not yet computed. An account
		// whose true hash is 0 is recomputed on every call.
		int result = hashCode;
		if (result == 0) {
			result = unknownFields().hashCode();
			// Each step multiplies the running value by 37 and adds the next field's hash. For
			// example, unknown bytes hashing to h and id "a" (hash 97) give h*37+97 after this
			// line. A null field adds 0, except phones, which adds 1. The fields included match
			// those compared in equals, which keeps the two consistent.
			result = result * 37 + (id != null ? id.hashCode() : 0);
			result = result * 37 + (birthday != null ? birthday.hashCode() : 0);
			result = result * 37 + (email != null ? email.hashCode() : 0);
			result = result * 37 + (facebookId != null ? facebookId.hashCode() : 0);
			result = result * 37 + (firstName != null ? firstName.hashCode() : 0);
			result = result * 37 + (lastName != null ? lastName.hashCode() : 0);
			result = result * 37 + (country != null ? country.hashCode() : 0);
			result = result * 37 + (city != null ? city.hashCode() : 0);
			result = result * 37 + (parent_id != null ? parent_id.hashCode() : 0);
			result = result * 37 + (sex != null ? sex.hashCode() : 0);
			result = result * 37 + (username != null ? username.hashCode() : 0);
			result = result * 37 + (password != null ? password.hashCode() : 0);
			result = result * 37 + (timezone != null ? timezone.hashCode() : 0);
			result = result * 37 + (state != null ? state.hashCode() : 0);
			result = result * 37 + (website != null ? website.hashCode() : 0);
			result = result * 37 + (aboutMe != null ? aboutMe.hashCode() : 0);
			result = result * 37 + (avatarUrl != null ? avatarUrl.hashCode() : 0);
			result = result * 37 + (email2 != null ? email2.hashCode() : 0);
			result = result * 37 + (email3 != null ? email3.hashCode() : 0);
			result = result * 37 + (email4 != null ? email4.hashCode() : 0);
			result = result * 37 + (anniversary != null ? anniversary.hashCode() : 0);
			result = result * 37 + (otherSpecialEvent != null ? otherSpecialEvent.hashCode() : 0);
			result = result * 37 + (language != null ? language.hashCode() : 0);
			result = result * 37 + (language2 != null ? language2.hashCode() : 0);
			result = result * 37 + (language3 != null ? language3.hashCode() : 0);
			result = result * 37 + (phones != null ? phones.hashCode() : 1);
			result = result * 37 + (badge != null ? badge.hashCode() : 0);
			result = result * 37 + (contacts != null ? contacts.hashCode() : 0);
			result = result * 37 + (createTime != null ? createTime.hashCode() : 0);
			result = result * 37 + (birthday2 != null ? birthday2.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}
	
	@Override
	public String toString() {
		// Each present field is appended with a leading ", ". The final replace swaps the first
		// two characters for the class name and a brace.
		StringBuilder builder = new StringBuilder();
		if (id != null) builder.append(", id=").append(id);
		if (birthday != null) builder.append(", birthday=").append(birthday);
		if (email != null) builder.append(", email=").append(email);
		if (facebookId != null) builder.append(", facebookId=").append(facebookId);
		if (firstName != null) builder.append(", firstName=").append(firstName);
		if (lastName != null) builder.append(", lastName=").append(lastName);
		if (country != null) builder.append(", country=").append(country);
		if (city != null) builder.append(", city=").append(city);
		if (parent_id != null) builder.append(", parent_id=").append(parent_id);
		if (sex != null) builder.append(", sex=").append(sex);
		if (username != null) builder.append(", username=").append(username);
		if (password != null) builder.append(", password=").append(password);
		if (timezone != null) builder.append(", timezone=").append(timezone);
		if (state != null) builder.append(", state=").append(state);
		if (website != null) builder.append(", website=").append(website);
		if (aboutMe != null) builder.append(", aboutMe=").append(aboutMe);
		if (avatarUrl != null) builder.append(", avatarUrl=").append(avatarUrl);
		if (email2 != null) builder.append(", email2=").append(email2);
		if (email3 != null) builder.append(", email3=").append(email3);
		if (email4 != null) builder.append(", email4=").append(email4);
		if (anniversary != null) builder.append(", anniversary=").append(anniversary);
		if (otherSpecialEvent != null) builder.append(", otherSpecialEvent=").append(otherSpecialEvent);
		if (language != null) builder.append(", language=").append(language);
		if (language2 != null) builder.append(", language2=").append(language2);
		if (language3 != null) builder.append(", language3=").append(language3);
		if (phones != null) builder.append(", phones=").append(phones);
		if (badge != null) builder.append(", badge=").append(badge);
		if (contacts != null) builder.append(", contacts=").append(contacts);
		if (createTime != null) builder.append(", createTime=").append(createTime);
		if (birthday2 != null) builder.append(", birthday2=").append(birthday2);
		// For example, only id "a" and email "b" set (with phones null) gives ", id=a, email=b",
		// which becomes "Account{id=a, email=b}". When phones is an empty list it also appears, as
		// "phones=[]".
		return builder.replace(0, 2, "Account{").append('}').toString();
	}
	
	/**
	 * This is the mutable counterpart, used both by callers and by the decoder. Its public fields
	 * can be assigned directly or through the chained setters. Only phones() checks its argument;
	 * every other value is accepted as given and handed on at build().
	 */
	public static final class Builder extends Message.Builder<Account, Builder> {

		/**
		 * These fields mirror the message fields one for one. newBuilder writes them directly,
		 * while decode goes through the setters.
		 */
		public String id;
		public Long birthday;
		public String email;
		public Long facebookId;
		public String firstName;
		public String lastName;
		public String country;
		public String city;
		public String parent_id;
		public String username;
		public String password;
		public String timezone;
		public String state;
		public String website;
		public String aboutMe;
		public String avatarUrl;
		public String email2;
		public String email3;
		public String email4;
		public Long anniversary;
		public Long otherSpecialEvent;
		public String language;
		public String language2;
		public String language3;
		public List<Phone> phones;
		public String badge;
		public Long contacts;
		public Long createTime;
		public Birthday birthday2;
		public SexType sex;

		public Builder() {
			// phones must start as a mutable list because decode appends to builder.phones
			// directly instead of calling a setter.
			phones = Internal.newMutableList();
		}

		/**
		 * Each setter stores its argument, including null, and returns this for chaining. Setting
		 * null clears the field, so encode skips its tag.
		 */
		public Builder id(String id) {
			this.id = id;
			return this;
		}

		public Builder birthday(Long birthday) {
			this.birthday = birthday;
			return this;
		}

		public Builder email(String email) {
			this.email = email;
			return this;
		}

		public Builder facebookId(Long facebookId) {
			this.facebookId = facebookId;
			return this;
		}

		public Builder firstName(String firstName) {
			this.firstName = firstName;
			return this;
		}

		public Builder lastName(String lastName) {
			this.lastName = lastName;
			return this;
		}

		public Builder country(String country) {
			this.country = country;
			return this;
		}

		public Builder city(String city) {
			this.city = city;
			return this;
		}

		public Builder parent_id(String parent_id) {
			this.parent_id = parent_id;
			return this;
		}

		public Builder sex(SexType sex) {
			this.sex = sex;
			return this;
		}
		
		public Builder username(String username) {
			this.username = username;
			return this;
		}

		public Builder password(String password) {
			this.password = password;
			return this;
		}

		public Builder timezone(String timezone) {
			this.timezone = timezone;
			return this;
		}

		public Builder state(String state) {
			this.state = state;
			return this;
		}

		public Builder website(String website) {
			this.website = website;
			return this;
		}

		public Builder aboutMe(String aboutMe) {
			this.aboutMe = aboutMe;
			return this;
		}

		public Builder avatarUrl(String avatarUrl) {
			this.avatarUrl = avatarUrl;
			return this;
		}

		public Builder email2(String email2) {
			this.email2 = email2;
			return this;
		}
		
		public Builder email3(String email3) {
			this.email3 = email3;
			return this;
		}
		
		public Builder email4(String email4) {
			this.email4 = email4;
			return this;
		}
		
		public Builder anniversary(Long anniversary) {
			this.anniversary = anniversary;
			return this;
		}
		
		public Builder otherSpecialEvent(Long otherSpecialEvent) {
			this.otherSpecialEvent = otherSpecialEvent;
			return this;
		}
		
		public Builder language(String language) {
			this.language = language;
			return this;
		}
		
		public Builder language2(String language2) {
			this.language2 = language2;
			return this;
		}
		
		public Builder language3(String language3) {
			this.language3 = language3;
			return this;
		}
		
		/**
		 * Rejects a list containing null elements before storing it. The caller's list object
		 * itself is kept, so changes made to it before build() show up in the built account.
		 */
		public Builder phones(List<Phone> phones) {
			Internal.checkElementsNotNull(phones);
			this.phones = phones;
			return this;
		}
		
		public Builder badge(String badge) {
			this.badge = badge;
			return this;
		}
		
		public Builder contacts(Long contacts) {
			this.contacts = contacts;
			return this;
		}
		
		public Builder createTime(Long createTime) {
			this.createTime = createTime;
			return this;
		}
		
		public Builder birthday2(Birthday birthday2) {
			this.birthday2 = birthday2;
			return this;
		}

		@Override
		public Account build() {
			// Arguments follow the constructor's parameter order, with sex after parent_id. Many
			// parameters share the String or Long type, so swapping two of them would compile and
			// silently exchange values. buildUnknownFields gathers what addUnknownField collected.
			return new Account(id, birthday, email, facebookId, firstName, lastName, country, city, parent_id, sex, username, password, timezone, 
								state, website, aboutMe, avatarUrl, email2, email3, email4, anniversary, otherSpecialEvent, language,
								language2, language3, phones, badge, contacts, createTime, birthday2, buildUnknownFields());
		}
	}

	private static final class AccountAdapter extends ProtoAdapter<Account> {
		AccountAdapter() {
			// LENGTH_DELIMITED means an Account nested in another message is written as a
			// length-prefixed run of bytes.
			super(FieldEncoding.LENGTH_DELIMITED, Account.class);
		}

		/**
		 * Must return exactly the number of bytes encode writes for the same value, because that
		 * count serves as the length prefix when this message is nested. For example, id "ab" at
		 * tag 1 costs one tag byte, one length byte and two data bytes, four in all.
		 */
		@Override
		public int encodedSize(Account value) {
			return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
					+ (value.birthday != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.birthday) : 0)
					+ (value.email != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.email) : 0)
					+ (value.facebookId != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.facebookId) : 0)
					+ (value.firstName != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.firstName) : 0)
					+ (value.lastName != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.lastName) : 0)
					+ (value.country != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.country) : 0)
					+ (value.city != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.city) : 0)
					+ (value.parent_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.parent_id) : 0)
					+ (value.sex != null ? SexType.ADAPTER.encodedSizeWithTag(10, value.sex) : 0)
					+ (value.username != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.username) : 0)
					+ (value.password != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.password) : 0)
					+ (value.timezone != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.timezone) : 0)
					+ (value.state != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.state) : 0)
					+ (value.website != null ? ProtoAdapter.STRING.encodedSizeWithTag(15, value.website) : 0)
					+ (value.aboutMe != null ? ProtoAdapter.STRING.encodedSizeWithTag(16, value.aboutMe) : 0)
					+ (value.avatarUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(17, value.avatarUrl) : 0)
					+ (value.email2 != null ? ProtoAdapter.STRING.encodedSizeWithTag(18, value.email2) : 0)
					+ (value.email3 != null ? ProtoAdapter.STRING.encodedSizeWithTag(19, value.email3) : 0)
					+ (value.email4 != null ? ProtoAdapter.STRING.encodedSizeWithTag(20, value.email4) : 0)
					+ (value.anniversary != null ? ProtoAdapter.INT64.encodedSizeWithTag(21, value.anniversary) : 0)
					+ (value.otherSpecialEvent != null ? ProtoAdapter.INT64.encodedSizeWithTag(22, value.otherSpecialEvent) : 0)
					+ (value.language != null ? ProtoAdapter.STRING.encodedSizeWithTag(23, value.language) : 0)
					+ (value.language2 != null ? ProtoAdapter.STRING.encodedSizeWithTag(24, value.language2) : 0)
					+ (value.language3 != null ? ProtoAdapter.STRING.encodedSizeWithTag(25, value.language3) : 0)
					+ (Phone.ADAPTER.asRepeated().encodedSizeWithTag(26, value.phones))
					+ (value.badge != null ? ProtoAdapter.STRING.encodedSizeWithTag(27, value.badge) : 0)
					+ (value.contacts != null ? ProtoAdapter.INT64.encodedSizeWithTag(28, value.contacts) : 0)
					+ (value.createTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(29, value.createTime) : 0)
					+ (value.birthday2 != null ? Birthday.ADAPTER.encodedSizeWithTag(30, value.birthday2) : 0)
					+ value.unknownFields().size();
		}
		
		/**
		 * Fields may arrive in any order. A repeated single-valued tag overwrites through its
		 * setter, so the last occurrence wins, while tag 26 accumulates.
		 */
		@Override
		public Account decode(ProtoReader reader) throws IOException {
			Builder builder = new Builder();
			// beginMessage returns a token that endMessage needs to close this message's bounds in
			// the reader. nextTag returns -1 once this message's bytes are used up, which ends the
			// loop.
			long token = reader.beginMessage();
			for (int tag; (tag = reader.nextTag()) != -1;) {
				switch (tag) {
				case 1:
					builder.id(STRING.decode(reader));
					break;
				case 2:
					builder.birthday(INT64.decode(reader));
					break;
				case 3:
					builder.email(STRING.decode(reader));
					break;
				case 4:
					builder.facebookId(INT64.decode(reader));
					break;
				case 5:
					builder.firstName(STRING.decode(reader));
					break;
				case 6:
					builder.lastName(STRING.decode(reader));
					break;
				case 7:
					builder.country(STRING.decode(reader));
					break;
				case 8:
					builder.city(STRING.decode(reader));
					break;
				case 9:
					builder.parent_id(STRING.decode(reader));
					break;
				case 11:
					builder.username(STRING.decode(reader));
					break;
				case 12:
					builder.password(STRING.decode(reader));
					break;
				case 13:
					builder.timezone(STRING.decode(reader));
					break;
				case 14:
					builder.state(STRING.decode(reader));
					break;
				case 15:
					builder.website(STRING.decode(reader));
					break;
				case 16:
					builder.aboutMe(STRING.decode(reader));
					break;
				case 17:
					builder.avatarUrl(STRING.decode(reader));
					break;
					case 18:
						builder.email2(STRING.decode(reader));
						break;
					case 19:
						builder.email3(STRING.decode(reader));
						break;
					case 20:
						builder.email4(STRING.decode(reader));
						break;
					case 21:
						builder.anniversary(INT64.decode(reader));
						break;
					case 22:
						builder.otherSpecialEvent(INT64.decode(reader));
						break;
					case 23:
						builder.language(STRING.decode(reader));
						break;
					case 24:
						builder.language2(STRING.decode(reader));
						break;
					case 25:
						builder.language3(STRING.decode(reader));
						break;
					case 26:
						// Appends directly because each tag-26 record holds a single Phone.
						builder.phones.add(Phone.ADAPTER.decode(reader));
						break;
					case 27:
						builder.badge(STRING.decode(reader));
						break;
					case 28:
						builder.contacts(INT64.decode(reader));
						break;
					case 29:
						builder.createTime(INT64.decode(reader));
						break;
					case 30:
						builder.birthday2(Birthday.ADAPTER.decode(reader));
						break;
				// If SexType cannot map the number, its adapter throws
				// EnumConstantNotFoundException. The raw number is then kept as a VARINT unknown
				// field, sex is left unchanged, and the value still survives re-encoding.
				case 10:
					try {
						builder.sex(SexType.ADAPTER.decode(reader));
					} catch (ProtoAdapter.EnumConstantNotFoundException e) {
						builder.addUnknownField(tag, FieldEncoding.VARINT,(long) e.value);
					}
					break;
				default:
					// For an unrecognized tag, the wire type is read without consuming the value,
					// the matching raw adapter then reads the value, and the pair is stored as an
					// unknown field for encode to write back.
					FieldEncoding fieldEncoding = reader.peekFieldEncoding();
					Object value = fieldEncoding.rawProtoAdapter().decode(reader);
					builder.addUnknownField(tag, fieldEncoding, value);
				}
			}
			// Must be paired with the beginMessage call above before building.
			reader.endMessage(token);
			return builder.build();
		}

		/**
		 * Writes fields in ascending tag order, skipping null ones, then appends the unknown
		 * bytes. The total must equal what encodedSize reports for the same value.
		 */
		@Override
		public void encode(ProtoWriter writer, Account value) throws IOException {
			if (value.id != null)
				STRING.encodeWithTag(writer, 1, value.id);
			if (value.birthday != null)
				INT64.encodeWithTag(writer, 2, value.birthday);
			if (value.email != null)
				STRING.encodeWithTag(writer, 3, value.email);
			if (value.facebookId != null)
				INT64.encodeWithTag(writer, 4, value.facebookId);
			if (value.firstName != null)
				STRING.encodeWithTag(writer, 5, value.firstName);
			if (value.lastName != null)
				STRING.encodeWithTag(writer, 6, value.lastName);
			if (value.country != null)
				STRING.encodeWithTag(writer, 7, value.country);
			if (value.city != null)
				STRING.encodeWithTag(writer, 8, value.city);
			if (value.parent_id != null)
				STRING.encodeWithTag(writer, 9, value.parent_id);
			if (value.sex != null)
				SexType.ADAPTER.encodeWithTag(writer, 10, value.sex);
			if (value.username != null)
				STRING.encodeWithTag(writer, 11, value.username);
			if (value.password != null)
				STRING.encodeWithTag(writer, 12, value.password);
			if (value.timezone != null)
				STRING.encodeWithTag(writer, 13, value.timezone);
			if (value.state != null)
				STRING.encodeWithTag(writer, 14, value.state);
			if (value.website != null)
				STRING.encodeWithTag(writer, 15, value.website);
			if (value.aboutMe != null)
				STRING.encodeWithTag(writer, 16, value.aboutMe);
			if (value.avatarUrl != null)
				STRING.encodeWithTag(writer, 17, value.avatarUrl);
			if (value.email2 != null)
				STRING.encodeWithTag(writer, 18, value.email2);
			if (value.email3 != null)
				STRING.encodeWithTag(writer, 19, value.email3);
			if (value.email4 != null)
				STRING.encodeWithTag(writer, 20, value.email4);
			if (value.anniversary != null)
				INT64.encodeWithTag(writer, 21, value.anniversary);
			if (value.otherSpecialEvent != null)
				INT64.encodeWithTag(writer, 22, value.otherSpecialEvent);
			if (value.language != null)
				STRING.encodeWithTag(writer, 23, value.language);
			if (value.language2 != null)
				STRING.encodeWithTag(writer, 24, value.language2);
			if (value.language3 != null)
				STRING.encodeWithTag(writer, 25, value.language3);
			// The repeated adapter writes each Phone as its own tag-26 record, and an empty list
			// writes nothing.
			if (value.phones != null)
				Phone.ADAPTER.asRepeated().encodeWithTag(writer, 26, value.phones);
			if (value.badge != null)
				STRING.encodeWithTag(writer, 27, value.badge);
			if (value.contacts != null)
				INT64.encodeWithTag(writer, 28, value.contacts);
			if (value.createTime != null)
				INT64.encodeWithTag(writer, 29, value.createTime);
			if (value.birthday2 != null)
				Birthday.ADAPTER.encodeWithTag(writer, 30, value.birthday2);
			// Unknown fields come last, as raw bytes already including their tags.
			writer.writeBytes(value.unknownFields());
		}
	
		/**
		 * Produces a new account in which the nested Phone and Birthday values have gone through
		 * their adapters' redact and the unknown fields are dropped. The other fields are carried
		 * over as they are.
		 */
		@Override
		public Account redact(Account value) {
			Builder builder = value.newBuilder();
			// Each element of builder.phones is replaced in place by its redacted form.
			Internal.redactElements(builder.phones, Phone.ADAPTER);
			// birthday2 is optional, so it is redacted only when present.
			if (builder.birthday2 != null)
				builder.birthday2 = Birthday.ADAPTER.redact(builder.birthday2);
			// Clearing has to follow newBuilder(), because newBuilder copied the unknown bytes
			// into the Builder.
			builder.clearUnknownFields();
			return builder.build();
		}

	}

}

/*
 * Encodes eleven government ID types as wire numbers 0 to 10 through the Wire adapter, which calls
 * getValue when writing and fromValue when reading. Each number is written to the wire, so
 * renumbering a constant changes how earlier data decodes.
 */
package com.velvevel.talk.protos.kyc;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum GovernmentIdType implements WireEnum {
  BirthCertificate(0),
  DriversLicense(1),
  NationalIdentityCard(2),
  NationalTaxNumber(3),
  ResidentialIdentification(4),
  SocialInsuranceNumber(5),
  SocialSecurityNumber(6),
  MatriculaId(7),
  Passport(8),
  AlienId(9),
  Other(10);

  public static final ProtoAdapter<GovernmentIdType> ADAPTER = ProtoAdapter.newEnumAdapter(GovernmentIdType.class);

  private final int value;

  GovernmentIdType(int value) {
    this.value = value;
  }

  /**
   * Mirrors the constructor numbers case by case. For example, 8 returns Passport. Any number
   * outside 0 to 10 returns null.
   */
  public static GovernmentIdType fromValue(int value) {
    switch (value) {
      case 0: return BirthCertificate;
      case 1: return DriversLicense;
      case 2: return NationalIdentityCard;
      case 3: return NationalTaxNumber;
      case 4: return ResidentialIdentification;
      case 5: return SocialInsuranceNumber;
      case 6: return SocialSecurityNumber;
      case 7: return MatriculaId;
      case 8: return Passport;
      case 9: return AlienId;
      case 10: return Other;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}

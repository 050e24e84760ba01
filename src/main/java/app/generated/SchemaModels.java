package app.generated;

import com.lorsalin.pusa.base.model.country.PeriCountryInfoVoJson_;
import com.lorsalin.pusa.base.model.gift.PeriGiftResourceJson_;
import com.lorsalin.pusa.base.model.home.PeriBannersJson_;
import com.lorsalin.pusa.base.model.http.PeriReceiptParams_;
import com.lorsalin.pusa.base.model.msg.PeriMockVideoMessage_;
import com.lorsalin.pusa.base.model.paymsg.PeriGooglePaymentOrder_;
import com.lorsalin.pusa.base.model.paymsg.PeriProductSalesJson_;
import com.lorsalin.pusa.base.model.user.PeriAnchorsJson_;
import com.lorsalin.pusa.base.model.user.PeriRemoteUserInfo_;
import com.lorsalin.pusa.base.model.user.PeriUserDetailBean_;
import com.lorsalin.pusa.base.model.user.PeriUserInfo_;
import com.lorsalin.pusa.base.model.user.PeriViolationUserInfo_;

import h.a.b;
import h.a.f_2;

/**
 * Each add*Schema method declares one entity in the same sequence: name, two header pairs, d(1),
 * the id property, the other properties, then c(). New entities should keep this shape.
 */
public class SchemaModels {

  public static void addAnchorsSchema(f_2 schema) {
    f_2.a entity;
    f_2.b property;
    entity = schema.c("PeriAnchorsJson");
    // The first argument is this entity's number. Across the file these lie between 1 and 17, and
    // no two entities share one.
    entity.e(3, 4051130958932111992L);
    // This pair repeats the one given to the highest-numbered property, content (2), so change
    // them together. The other entities follow the same rule except PeriBasicData.
    entity.f(2, 2999487401232401496L);
    entity.d(1);
    property = entity.g("id", 6);
    property.d(1, 7117123750548593354L);
    property.c(1);
    entity.g("content", 9)
      .d(2, 2999487401232401496L);
    entity.c();
  }

  public static void addBannersSchema(f_2 schema) {
    f_2.a entity;
    f_2.b property;
    entity = schema.c("PeriBannersJson");
    entity.e(1, 6144309831677534882L);
    entity.f(2, 2146050996068137063L);
    entity.d(1);
    property = entity.g("id", 6);
    property.d(1, 6584553099738478604L);
    property.c(1);
    entity.g("content", 9)
      .d(2, 2146050996068137063L);
    entity.c();
  }

  public static void addBasicDataSchema(f_2 schema) {
    f_2.a entity;
    f_2.b property;
    entity = schema.c("PeriBasicData");
    entity.e(11, 7023703951962162533L);
    // Here 25 matches no property below, unlike the other entities. The highest listed is
    // whatsAppTh at 24.
    entity.f(25, 5479508904848419157L);
    entity.d(1);
    property = entity.g("id", 6);
    property.d(1, 1115656352094585809L);
    property.c(1);
    property = entity.g("serverTime", 6);
    property.d(2, 1080307439801602098L);
    property.c(2);
    entity.g("versionName", 9)
      .d(3, 5774281116976328588L);
    entity.g("ossEndpoint", 9)
      .d(4, 3053767830296073004L);
    entity.g("ossBucketName", 9)
      .d(5, 5412095744320903867L);
    entity.g("imageDomain", 9)
      .d(6, 7914573760304319696L);
    entity.g("agoraAppId", 9)
      .d(7, 3115708248711543338L);
    entity.g("agoraRtmToken", 9)
      .d(8, 5981040029749774042L);
    entity.g("rongCloudToken", 9)
      .d(9, 593436177814200029L);
    entity.g("rongAppKey", 9)
      .d(11, 5704387152107791672L);
    entity.g("dontDisturbMode", 9)
      .d(12, 337745127472782721L);
    // Property numbers here do not follow declaration order, e.g. whatsAppRu is 20 between 12 and
    // 13. Each number is bound to its name in the same call, not to the line's position.
    entity.g("whatsAppRu", 9)
      .d(20, 9076428694070151491L);
    entity.g("whatsAppIn", 9)
      .d(13, 5568830058842962520L);
    entity.g("whatsAppPt", 9)
      .d(21, 60029851566704711L);
    entity.g("whatsAppTh", 9)
      .d(24, 3412974422008976681L);
    entity.g("whatsAppId", 9)
      .d(14, 3973240277550790829L);
    entity.g("whatsAppAr", 9)
      .d(15, 258820293323046285L);
    entity.g("whatsAppEs", 9)
      .d(22, 3131011751565677505L);
    entity.g("whatsAppTr", 9)
      .d(16, 7116626050246868925L);
    entity.g("whatsAppAll", 9)
      .d(17, 7914845287284569644L);
    property = entity.g("appReviewMode", 1);
    property.d(23, 66057079417424127L);
    property.c(4);
    entity.c();
  }

  public static void addCountryInfoSchema(f_2 schema) {
    f_2.a entity;
    f_2.b property;
    entity = schema.c("PeriCountryInfoVoJson");
    entity.e(8, 8105970525018771411L);
    entity.f(2, 7880207061523634453L);
    entity.d(1);
    property = entity.g("id", 6);
    property.d(1, 344082871596649029L);
    property.c(1);
    entity.g("content", 9)
      .d(2, 7880207061523634453L);
    entity.c();
  }

  public static void addGiftResourceSchema(f_2 schema) {
    f_2.a entity;
    f_2.b property;
    entity = schema.c("PeriGiftResourceJson");
    entity.e(6, 8844001737366983796L);
    entity.f(2, 9165485106376931511L);
    entity.d(1);
    property = entity.g("id", 6);
    property.d(1, 727004827179604176L);
    property.c(1);
    entity.g("content", 9)
      .d(2, 9165485106376931511L);
    entity.c();
  }

  public static void addGooglePaymentOrderSchema(f_2 schema) {
    f_2.a entity;
    f_2.b property;
    entity = schema.c("PeriGooglePaymentOrder");
    entity.e(13, 4897376504764992817L);
    entity.f(6, 3485488199217852580L);
    entity.d(1);
    property = entity.g("id", 6);
    property.d(1, 1411381975899436228L);
    property.c(1);
    entity.g("orderId", 9)
      .d(2, 8475090596887189246L);
    entity.g("content", 9)
      .d(3, 299160508266769417L);
    entity.g("sign", 9)
      .d(6, 3485488199217852580L);
    property = entity.g("reported", 5);
    property.d(4, 6664744529575905422L);
    property.c(4);
    property = entity.g("createdTime", 6);
    property.d(5, 6610689042378656679L);
    property.c(4);
    entity.c();
  }

  public static void addMockVideoMessageSchema(f_2 schema) {
    f_2.a entity;
    f_2.b property;
    entity = schema.c("PeriMockVideoMessage");
    entity.e(15, 2406172910118469274L);
    entity.f(7, 8703892605006248205L);
    entity.d(1);
    property = entity.g("id", 6);
    property.d(1, 1990472895581028778L);
    property.c(1);
    property = entity.g("receivedTime", 6);
    property.d(2, 4457977841803460168L);
    property.c(4);
    entity.g("extra", 9)
      .d(3, 1760882151124113612L);
    property = entity.g("fromType", 5);
    property.d(4, 5221381104890407363L);
    property.c(4);
    property = entity.g("uid", 6);
    property.d(5, 4028044675858947235L);
    property.c(4);
    property = entity.g("myUid", 6);
    property.d(6, 8899429905588445099L);
    property.c(4);
    entity.g("url", 9)
      .d(7, 8703892605006248205L);
    entity.c();
  }

  public static void addProductSalesSchema(f_2 schema) {
    f_2.a entity;
    f_2.b property;
    entity = schema.c("PeriProductSalesJson");
    entity.e(10, 811722126782804489L);
    entity.f(2, 6900887584424810666L);
    entity.d(1);
    property = entity.g("id", 6);
    property.d(1, 907318715879968969L);
    property.c(1);
    entity.g("content", 9)
      .d(2, 6900887584424810666L);
    entity.c();
  }

  public static void addReceiptParamsSchema(f_2 schema) {
    f_2.a entity;
    f_2.b property;
    entity = schema.c("PeriReceiptParams");
    entity.e(7, 5078557877989777072L);
    entity.f(5, 729924205675249699L);
    entity.d(1);
    property = entity.g("id", 6);
    property.d(1, 8395240860839688058L);
    property.c(1);
    entity.g("orderId", 9)
      .d(2, 3977041912437039955L);
    entity.g("sign", 9)
      .d(3, 5600367152934520964L);
    entity.g("receipt", 9)
      .d(4, 162199857562750381L);
    entity.g("tradeOrderNo", 9)
      .d(5, 729924205675249699L);
    entity.c();
  }

  public static void addRemoteUserInfoSchema(f_2 schema) {
    f_2.a entity;
    f_2.b property;
    entity = schema.c("PeriRemoteUserInfo");
    entity.e(4, 6961224463796084323L);
    entity.f(5, 8603415516424067738L);
    entity.d(1);
    property = entity.g("id", 6);
    property.d(1, 7071300783407372366L);
    property.c(1);
    entity.g("avatar", 9)
      .d(2, 6024325222208590215L);
    // uid is registered with 9 here, as in PeriViolationUserInfo, while PeriUserInfo and
    // PeriUserDetailBean register uid with 6.
    entity.g("uid", 9)
      .d(3, 4686550607833610212L);
    entity.g("nickName", 9)
      .d(4, 7343408780800239616L);
    entity.g("avatarFrameId", 9)
      .d(5, 8603415516424067738L);
    entity.c();
  }

  public static void addUserDetailSchema(f_2 schema) {
    f_2.a entity;
    f_2.b property;
    entity = schema.c("PeriUserDetailBean");
    entity.e(2, 5697844594532425303L);
    entity.f(13, 8979106930388541814L);
    entity.d(1);
    property = entity.g("id", 6);
    property.d(1, 8065470271790881285L);
    // id gets 129 here, where every other entity passes 1.
    property.c(129);
    property = entity.g("uid", 6);
    property.d(2, 4307384225693922146L);
    property.c(2);
    entity.g("nickName", 9)
      .d(3, 4827697237452793974L);
    property = entity.g("age", 5);
    property.d(4, 8272590225871867742L);
    property.c(2);
    property = entity.g("gender", 5);
    property.d(5, 6698263442761567537L);
    property.c(2);
    entity.g("intro", 9)
      .d(6, 6161824027828690863L);
    entity.g("avatarFrameId", 9)
      .d(7, 3124155561380764286L);
    property = entity.g("online", 5);
    property.d(8, 2736933776272252345L);
    property.c(2);
    entity.g("countryCode", 9)
      .d(9, 7167165391171327054L);
    property = entity.g("followed", 5);
    property.d(10, 3694455987617876873L);
    property.c(2);
    property = entity.g("fansNumber", 6);
    property.d(11, 3615794226882234697L);
    property.c(2);
    entity.g("countryIcon", 9)
      .d(12, 7463907402747819242L);
    entity.g("region", 9)
      .d(13, 8979106930388541814L);
    entity.c();
  }

  public static void addUserInfoSchema(f_2 schema) {
    f_2.a entity;
    f_2.b property;
    entity = schema.c("PeriUserInfo");
    entity.e(5, 1837260567194735445L);
    // Pairs with totalCost (14), the highest-numbered property below.
    entity.f(14, 4191741948401350244L);
    entity.d(1);
    property = entity.g("id", 6);
    property.d(1, 265630241667642608L);
    property.c(1);
    property = entity.g("uid", 6);
    property.d(2, 6205493078783182985L);
    property.c(2);
    property = entity.g("gender", 5);
    property.d(3, 4161798041605687441L);
    property.c(2);
    property = entity.g("age", 5);
    property.d(4, 1657841082845999315L);
    property.c(2);
    entity.g("nickName", 9)
      .d(5, 2509310600331201087L);
    entity.g("avatar", 9)
      .d(6, 155814707785236094L);
    property = entity.g("role", 5);
    property.d(7, 4097882282496302322L);
    property.c(2);
    property = entity.g("online", 5);
    property.d(8, 5047839711269836997L);
    property.c(2);
    property = entity.g("balance", 6);
    property.d(9, 195629397994983426L);
    property.c(2);
    property = entity.g("vipMember", 1);
    property.d(10, 2116745539178665733L);
    property.c(4);
    entity.g("country", 9)
      .d(11, 5088544920581295202L);
    // vipExpiredDate is the only property registered with 10.
    entity.g("vipExpiredDate", 10)
      .d(12, 2647613318962629899L);
    entity.g("avatarFrameId", 9)
      .d(13, 5950431649718845800L);
    property = entity.g("totalCost", 6);
    property.d(14, 4191741948401350244L);
    property.c(4);
    entity.c();
  }

  public static void addViolationUserInfoSchema(f_2 schema) {
    f_2.a entity;
    f_2.b property;
    entity = schema.c("PeriViolationUserInfo");
    entity.e(17, 8619908365767280175L);
    entity.f(2, 6933862703046070781L);
    entity.d(1);
    // Here uid is property 1 and id is property 2. In every other entity id is property 1.
    entity.g("uid", 9)
      .d(1, 1109097187825360421L);
    property = entity.g("id", 6);
    property.d(2, 6933862703046070781L);
    property.c(1);
    entity.c();
  }

  /**
   * Registration order matches the add*Schema call order in buildSchemaBytes, and
   * PeriBasicDataInfo.instance sits in the PeriBasicData slot. Keep both lists in step when adding
   * an entity.
   */
  public static b createModel() {
    b model = new b(buildSchemaBytes());
    model.e(PeriCountryInfoVoJson_.__INSTANCE);
    model.e(PeriGiftResourceJson_.__INSTANCE);
    model.e(PeriBannersJson_.__INSTANCE);
    model.e(PeriReceiptParams_.__INSTANCE);
    model.e(PeriGooglePaymentOrder_.__INSTANCE);
    model.e(PeriProductSalesJson_.__INSTANCE);
    model.e(PeriAnchorsJson_.__INSTANCE);
    model.e(PeriRemoteUserInfo_.__INSTANCE);
    model.e(PeriUserDetailBean_.__INSTANCE);
    model.e(PeriUserInfo_.__INSTANCE);
    model.e(PeriViolationUserInfo_.__INSTANCE);
    model.e(PeriBasicDataInfo.instance);
    model.e(PeriMockVideoMessage_.__INSTANCE);
    return model;
  }

  public static byte[] buildSchemaBytes() {
    f_2 schema = new f_2();
    // Repeats PeriViolationUserInfo's entity pair, the highest entity number, 17. A new entity
    // with a higher number needs both updated.
    schema.d(17, 8619908365767280175L);
    schema.e(0, 0L);
    schema.f(0, 0L);
    addCountryInfoSchema(schema);
    addGiftResourceSchema(schema);
    addBannersSchema(schema);
    addReceiptParamsSchema(schema);
    addGooglePaymentOrderSchema(schema);
    addProductSalesSchema(schema);
    addAnchorsSchema(schema);
    addRemoteUserInfoSchema(schema);
    addUserDetailSchema(schema);
    addUserInfoSchema(schema);
    addViolationUserInfoSchema(schema);
    addBasicDataSchema(schema);
    addMockVideoMessageSchema(schema);
    // The bytes are taken only after all thirteen entities have been added.
    return schema.a();
  }

}

/*
 * Describes the on-device ObjectBox model by hand. Each add*Schema method registers one entity and
 * its properties. buildSchemaBytes runs them in a fixed sequence and serializes the result, and
 * createModel wraps those bytes in a BoxStoreBuilder and attaches each entity's binding object.
 * Every entity and property carries a pair made of a small local id and a long uid. These pairs,
 * not the names, link the model to data already stored, so an existing pair must keep its values.
 * The numeric type codes and flags must agree with the binding classes registered in createModel.
 */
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

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class SchemaModels {

  /**
   * Layout shared by the cached JSON entities: an id property with flags 1, plus a single content
   * property. lastPropertyId(2, ...) repeats content's id and uid because 2 is the highest
   * property id.
   */
  public static void addAnchorsSchema(ModelBuilder schema) {
    ModelBuilder.EntityBuilder entity;
    ModelBuilder.PropertyBuilder property;
    entity = schema.entity("PeriAnchorsJson");
    // This entity has id 3, yet buildSchemaBytes adds it seventh. The local id is an identity, not
    // a position in the list.
    entity.id(3, 4051130958932111992L);
    entity.lastPropertyId(2, 2999487401232401496L);
    entity.flags(1);
    property = entity.property("id", 6);
    property.id(1, 7117123750548593354L);
    property.flags(1);
    entity.property("content", 9)
      .id(2, 2999487401232401496L);
    entity.entityDone();
  }

  public static void addBannersSchema(ModelBuilder schema) {
    ModelBuilder.EntityBuilder entity;
    ModelBuilder.PropertyBuilder property;
    entity = schema.entity("PeriBannersJson");
    // Entity id 1, with the same id-plus-content layout. Its lastPropertyId uid equals content's
    // uid.
    entity.id(1, 6144309831677534882L);
    entity.lastPropertyId(2, 2146050996068137063L);
    entity.flags(1);
    property = entity.property("id", 6);
    property.id(1, 6584553099738478604L);
    property.flags(1);
    entity.property("content", 9)
      .id(2, 2146050996068137063L);
    entity.entityDone();
  }

  public static void addBasicDataSchema(ModelBuilder schema) {
    ModelBuilder.EntityBuilder entity;
    ModelBuilder.PropertyBuilder property;
    entity = schema.entity("PeriBasicData");
    // Property ids below are not in declaration order: whatsAppRu has 20 and whatsAppIn has 13.
    // Each id stays tied to its own property, so a new property takes a number above every id
    // already used rather than filling a gap.
    entity.id(11, 7023703951962162533L);
    entity.lastPropertyId(25, 5479508904848419157L);
    entity.flags(1);
    property = entity.property("id", 6);
    property.id(1, 1115656352094585809L);
    property.flags(1);
    // Among the flag values in this model, 1 (and 129 in the user detail entity) appears only on
    // an id property. serverTime's flags 2 mark an ordinary column.
    property = entity.property("serverTime", 6);
    property.id(2, 1080307439801602098L);
    property.flags(2);
    entity.property("versionName", 9)
      .id(3, 5774281116976328588L);
    entity.property("ossEndpoint", 9)
      .id(4, 3053767830296073004L);
    entity.property("ossBucketName", 9)
      .id(5, 5412095744320903867L);
    entity.property("imageDomain", 9)
      .id(6, 7914573760304319696L);
    entity.property("agoraAppId", 9)
      .id(7, 3115708248711543338L);
    entity.property("agoraRtmToken", 9)
      .id(8, 5981040029749774042L);
    entity.property("rongCloudToken", 9)
      .id(9, 593436177814200029L);
    entity.property("rongAppKey", 9)
      .id(11, 5704387152107791672L);
    entity.property("dontDisturbMode", 9)
      .id(12, 337745127472782721L);
    entity.property("whatsAppRu", 9)
      .id(20, 9076428694070151491L);
    entity.property("whatsAppIn", 9)
      .id(13, 5568830058842962520L);
    entity.property("whatsAppPt", 9)
      .id(21, 60029851566704711L);
    entity.property("whatsAppTh", 9)
      .id(24, 3412974422008976681L);
    entity.property("whatsAppId", 9)
      .id(14, 3973240277550790829L);
    entity.property("whatsAppAr", 9)
      .id(15, 258820293323046285L);
    entity.property("whatsAppEs", 9)
      .id(22, 3131011751565677505L);
    entity.property("whatsAppTr", 9)
      .id(16, 7116626050246868925L);
    entity.property("whatsAppAll", 9)
      .id(17, 7914845287284569644L);
    // appReviewMode is the only property of this entity with type code 1 and an explicit flags 4.
    property = entity.property("appReviewMode", 1);
    property.id(23, 66057079417424127L);
    property.flags(4);
    entity.entityDone();
  }

  public static void addCountryInfoSchema(ModelBuilder schema) {
    ModelBuilder.EntityBuilder entity;
    ModelBuilder.PropertyBuilder property;
    entity = schema.entity("PeriCountryInfoVoJson");
    // Entity id 8 with the same two-property layout. Property 2, content, is the last, so
    // lastPropertyId repeats its uid.
    entity.id(8, 8105970525018771411L);
    entity.lastPropertyId(2, 7880207061523634453L);
    entity.flags(1);
    property = entity.property("id", 6);
    property.id(1, 344082871596649029L);
    property.flags(1);
    entity.property("content", 9)
      .id(2, 7880207061523634453L);
    entity.entityDone();
  }

  public static void addGiftResourceSchema(ModelBuilder schema) {
    ModelBuilder.EntityBuilder entity;
    ModelBuilder.PropertyBuilder property;
    entity = schema.entity("PeriGiftResourceJson");
    // Entity id 6, again id plus content, with lastPropertyId pointing at content's id 2.
    entity.id(6, 8844001737366983796L);
    entity.lastPropertyId(2, 9165485106376931511L);
    entity.flags(1);
    property = entity.property("id", 6);
    property.id(1, 727004827179604176L);
    property.flags(1);
    entity.property("content", 9)
      .id(2, 9165485106376931511L);
    entity.entityDone();
  }

  public static void addGooglePaymentOrderSchema(ModelBuilder schema) {
    ModelBuilder.EntityBuilder entity;
    ModelBuilder.PropertyBuilder property;
    entity = schema.entity("PeriGooglePaymentOrder");
    entity.id(13, 4897376504764992817L);
    // lastPropertyId is 6 with sign's uid because sign, declared fourth, holds the highest
    // property id. reported and createdTime keep ids 4 and 5.
    entity.lastPropertyId(6, 3485488199217852580L);
    entity.flags(1);
    property = entity.property("id", 6);
    property.id(1, 1411381975899436228L);
    property.flags(1);
    entity.property("orderId", 9)
      .id(2, 8475090596887189246L);
    entity.property("content", 9)
      .id(3, 299160508266769417L);
    entity.property("sign", 9)
      .id(6, 3485488199217852580L);
    property = entity.property("reported", 5);
    property.id(4, 6664744529575905422L);
    property.flags(4);
    property = entity.property("createdTime", 6);
    property.id(5, 6610689042378656679L);
    property.flags(4);
    entity.entityDone();
  }

  public static void addMockVideoMessageSchema(ModelBuilder schema) {
    ModelBuilder.EntityBuilder entity;
    ModelBuilder.PropertyBuilder property;
    entity = schema.entity("PeriMockVideoMessage");
    // Entity id 15. Its seven properties use ids 1 to 7 in declaration order, so lastPropertyId(7,
    // ...) repeats url's uid.
    entity.id(15, 2406172910118469274L);
    entity.lastPropertyId(7, 8703892605006248205L);
    entity.flags(1);
    property = entity.property("id", 6);
    property.id(1, 1990472895581028778L);
    property.flags(1);
    property = entity.property("receivedTime", 6);
    property.id(2, 4457977841803460168L);
    property.flags(4);
    entity.property("extra", 9)
      .id(3, 1760882151124113612L);
    property = entity.property("fromType", 5);
    property.id(4, 5221381104890407363L);
    property.flags(4);
    property = entity.property("uid", 6);
    property.id(5, 4028044675858947235L);
    property.flags(4);
    property = entity.property("myUid", 6);
    property.id(6, 8899429905588445099L);
    property.flags(4);
    entity.property("url", 9)
      .id(7, 8703892605006248205L);
    entity.entityDone();
  }

  public static void addProductSalesSchema(ModelBuilder schema) {
    ModelBuilder.EntityBuilder entity;
    ModelBuilder.PropertyBuilder property;
    entity = schema.entity("PeriProductSalesJson");
    // Entity id 10 with the id-plus-content layout; lastPropertyId repeats content's id 2 and uid.
    entity.id(10, 811722126782804489L);
    entity.lastPropertyId(2, 6900887584424810666L);
    entity.flags(1);
    property = entity.property("id", 6);
    property.id(1, 907318715879968969L);
    property.flags(1);
    entity.property("content", 9)
      .id(2, 6900887584424810666L);
    entity.entityDone();
  }

  public static void addReceiptParamsSchema(ModelBuilder schema) {
    ModelBuilder.EntityBuilder entity;
    ModelBuilder.PropertyBuilder property;
    entity = schema.entity("PeriReceiptParams");
    // Five properties with ids 1 to 5 in order, so tradeOrderNo's id 5 and uid are repeated in
    // lastPropertyId.
    entity.id(7, 5078557877989777072L);
    entity.lastPropertyId(5, 729924205675249699L);
    entity.flags(1);
    property = entity.property("id", 6);
    property.id(1, 8395240860839688058L);
    property.flags(1);
    entity.property("orderId", 9)
      .id(2, 3977041912437039955L);
    entity.property("sign", 9)
      .id(3, 5600367152934520964L);
    entity.property("receipt", 9)
      .id(4, 162199857562750381L);
    entity.property("tradeOrderNo", 9)
      .id(5, 729924205675249699L);
    entity.entityDone();
  }

  public static void addRemoteUserInfoSchema(ModelBuilder schema) {
    ModelBuilder.EntityBuilder entity;
    ModelBuilder.PropertyBuilder property;
    entity = schema.entity("PeriRemoteUserInfo");
    entity.id(4, 6961224463796084323L);
    entity.lastPropertyId(5, 8603415516424067738L);
    entity.flags(1);
    property = entity.property("id", 6);
    property.id(1, 7071300783407372366L);
    property.flags(1);
    entity.property("avatar", 9)
      .id(2, 6024325222208590215L);
    // uid here has type code 9, while the user detail and user info entities give uid code 6. The
    // same name is therefore stored with a different type in each entity.
    entity.property("uid", 9)
      .id(3, 4686550607833610212L);
    entity.property("nickName", 9)
      .id(4, 7343408780800239616L);
    entity.property("avatarFrameId", 9)
      .id(5, 8603415516424067738L);
    entity.entityDone();
  }

  public static void addUserDetailSchema(ModelBuilder schema) {
    ModelBuilder.EntityBuilder entity;
    ModelBuilder.PropertyBuilder property;
    entity = schema.entity("PeriUserDetailBean");
    entity.id(2, 5697844594532425303L);
    entity.lastPropertyId(13, 8979106930388541814L);
    entity.flags(1);
    property = entity.property("id", 6);
    property.id(1, 8065470271790881285L);
    // This id property has flags 129, while every other entity's id property uses 1. The value
    // must stay equal to what PeriUserDetailBean_ declares.
    property.flags(129);
    property = entity.property("uid", 6);
    property.id(2, 4307384225693922146L);
    property.flags(2);
    entity.property("nickName", 9)
      .id(3, 4827697237452793974L);
    property = entity.property("age", 5);
    property.id(4, 8272590225871867742L);
    property.flags(2);
    property = entity.property("gender", 5);
    property.id(5, 6698263442761567537L);
    property.flags(2);
    entity.property("intro", 9)
      .id(6, 6161824027828690863L);
    entity.property("avatarFrameId", 9)
      .id(7, 3124155561380764286L);
    property = entity.property("online", 5);
    property.id(8, 2736933776272252345L);
    property.flags(2);
    entity.property("countryCode", 9)
      .id(9, 7167165391171327054L);
    property = entity.property("followed", 5);
    property.id(10, 3694455987617876873L);
    property.flags(2);
    property = entity.property("fansNumber", 6);
    property.id(11, 3615794226882234697L);
    property.flags(2);
    entity.property("countryIcon", 9)
      .id(12, 7463907402747819242L);
    entity.property("region", 9)
      .id(13, 8979106930388541814L);
    entity.entityDone();
  }

  public static void addUserInfoSchema(ModelBuilder schema) {
    ModelBuilder.EntityBuilder entity;
    ModelBuilder.PropertyBuilder property;
    entity = schema.entity("PeriUserInfo");
    entity.id(5, 1837260567194735445L);
    // Fourteen properties with ids 1 to 14 in order, so totalCost's id 14 and uid close the list
    // in lastPropertyId.
    entity.lastPropertyId(14, 4191741948401350244L);
    entity.flags(1);
    property = entity.property("id", 6);
    property.id(1, 265630241667642608L);
    property.flags(1);
    property = entity.property("uid", 6);
    property.id(2, 6205493078783182985L);
    property.flags(2);
    property = entity.property("gender", 5);
    property.id(3, 4161798041605687441L);
    property.flags(2);
    property = entity.property("age", 5);
    property.id(4, 1657841082845999315L);
    property.flags(2);
    entity.property("nickName", 9)
      .id(5, 2509310600331201087L);
    entity.property("avatar", 9)
      .id(6, 155814707785236094L);
    property = entity.property("role", 5);
    property.id(7, 4097882282496302322L);
    property.flags(2);
    property = entity.property("online", 5);
    property.id(8, 5047839711269836997L);
    property.flags(2);
    property = entity.property("balance", 6);
    property.id(9, 195629397994983426L);
    property.flags(2);
    property = entity.property("vipMember", 1);
    property.id(10, 2116745539178665733L);
    property.flags(4);
    entity.property("country", 9)
      .id(11, 5088544920581295202L);
    // vipExpiredDate is the only property in the whole model with type code 10.
    entity.property("vipExpiredDate", 10)
      .id(12, 2647613318962629899L);
    entity.property("avatarFrameId", 9)
      .id(13, 5950431649718845800L);
    property = entity.property("totalCost", 6);
    property.id(14, 4191741948401350244L);
    property.flags(4);
    entity.entityDone();
  }

  public static void addViolationUserInfoSchema(ModelBuilder schema) {
    ModelBuilder.EntityBuilder entity;
    ModelBuilder.PropertyBuilder property;
    entity = schema.entity("PeriViolationUserInfo");
    // Entity id 17 is the highest in the model, which is why buildSchemaBytes passes 17 and this
    // uid to lastEntityId.
    entity.id(17, 8619908365767280175L);
    entity.lastPropertyId(2, 6933862703046070781L);
    entity.flags(1);
    // uid is declared before id here, so the key property gets id 2, and lastPropertyId repeats
    // the key's uid.
    entity.property("uid", 9)
      .id(1, 1109097187825360421L);
    property = entity.property("id", 6);
    property.id(2, 6933862703046070781L);
    property.flags(1);
    entity.entityDone();
  }

  /**
   * Registration order matches the add*Schema call order in buildSchemaBytes, and
   * PeriBasicDataInfo.INSTANCE sits in the PeriBasicData slot. Keep both lists in step when adding
   * an entity.
   */
  public static BoxStoreBuilder createModel() {
    // The serialized model is built first because BoxStoreBuilder takes the bytes in its
    // constructor. The bindings added next supply the classes for those entities.
    BoxStoreBuilder model = new BoxStoreBuilder(buildSchemaBytes());
    model.entity(PeriCountryInfoVoJson_.__INSTANCE);
    model.entity(PeriGiftResourceJson_.__INSTANCE);
    model.entity(PeriBannersJson_.__INSTANCE);
    model.entity(PeriReceiptParams_.__INSTANCE);
    model.entity(PeriGooglePaymentOrder_.__INSTANCE);
    model.entity(PeriProductSalesJson_.__INSTANCE);
    model.entity(PeriAnchorsJson_.__INSTANCE);
    model.entity(PeriRemoteUserInfo_.__INSTANCE);
    model.entity(PeriUserDetailBean_.__INSTANCE);
    model.entity(PeriUserInfo_.__INSTANCE);
    model.entity(PeriViolationUserInfo_.__INSTANCE);
    model.entity(PeriBasicDataInfo.INSTANCE);
    model.entity(PeriMockVideoMessage_.__INSTANCE);
    return model;
  }

  public static byte[] buildSchemaBytes() {
    ModelBuilder schema = new ModelBuilder();
    // lastEntityId must name the highest entity id and its uid: 17 and this uid match
    // PeriViolationUserInfo's entity.id call. Index and relation ids stay zero because no entity
    // here declares an index or relation.
    schema.lastEntityId(17, 8619908365767280175L);
    schema.lastIndexId(0, 0L);
    schema.lastRelationId(0, 0L);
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
    // build() returns the byte form that createModel passes to BoxStoreBuilder.
    return schema.build();
  }

}

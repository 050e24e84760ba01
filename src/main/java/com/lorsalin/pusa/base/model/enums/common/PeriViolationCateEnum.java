/*
 * Groups violation categories under a nested enum, reached as PeriViolationCateEnum.User; each
 * category carries a string id from "1001" to "1005" and a description equal to its constant name.
 */
package com.lorsalin.pusa.base.model.enums.common;

public class PeriViolationCateEnum {

    public enum User {
        PORNOGRAPHY("1001", "PORNOGRAPHY"),
        VIOLENCE("1002", "VIOLENCE"),
        VERBAL_ATTACK("1003", "VERBAL_ATTACK"),
        FRAUD("1004", "FRAUD"),
        OTHER("1005", "OTHER");

        private final String cateId;
        private final String desc;
        User(String cateId, String desc) {
            this.cateId = cateId;
            this.desc = desc;
        }

        public String getCateId() {
            return cateId;
        }

        public String getDesc() {
            return desc;
        }
    }
}

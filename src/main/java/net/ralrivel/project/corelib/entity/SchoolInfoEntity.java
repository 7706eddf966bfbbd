/*
 * Holds a student's enrolment record as a serializable bean of Strings and two int codes, gender
 * and certificateType. The setters store every value as given and perform no validation,
 * formatting or masking, so the certificate number, mobile and email arrive unchanged and any
 * String may be null. The int fields default to 0 when never set, and 0 is none of the documented
 * gender codes.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

/**
 * 学籍信息
 */
public class SchoolInfoEntity implements Serializable {

    /**
     * Fixed stream version id: instances written by Java serialization stay readable after
     * compatible field changes, while a changed value makes older streams fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 8806426405993161721L;

    /** 姓名 **/
    private String realName;
    /** 性别 1-男 2-女 **/
    private int gender;
    /** 证件类型 CertificateTypeEnum **/
    private int certificateType;
    /** 证件号码 **/
    private String certificateNo;
    /** 批次 **/
    private String batchName;
    /** 层次 **/
    private String levelName;
    /** 专业 **/
    private String specialtyName;
    /** 学号 **/
    private String targetId;
    /** 学习中心 **/
    private String orgName;
    /** 通讯地址 **/
    private String address;
    /** 手机 **/
    private String mobile;
    /** 邮箱 **/
    private String email;
    /** 头像 **/
    private String imageUrl;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getGender() {
        return gender;
    }

    /**
     * There is no range check, so any int is stored; only 1 and 2 carry a documented meaning.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getCertificateType() {
        return certificateType;
    }

    /**
     * Any int is accepted here, and the mapping to a certificate type happens elsewhere.
     */
    public void setCertificateType(int certificateType) {
        this.certificateType = certificateType;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public String getBatchName() {
        return batchName;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getSpecialtyName() {
        return specialtyName;
    }

    public void setSpecialtyName(String specialtyName) {
        this.specialtyName = specialtyName;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

/*
 * Holds a tutor's profile as seven String fields: name, organisation, mobile, email, address,
 * remark and image address. None of them is validated, and any may be null when not set. No
 * serialVersionUID is declared, so Java serialization derives one from the class shape, and adding
 * or removing a field changes that id.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

/**
 * 导师个人资料
 */
public class TutorMyTeacherDetailEntity implements Serializable {
    private String realName;
    private String orgName;
    private String mobile;
    private String email;
    private String address;
    private String remark;
    private String imageUrl;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

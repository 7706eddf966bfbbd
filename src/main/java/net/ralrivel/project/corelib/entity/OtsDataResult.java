/*
 * Pairs a user exam id with one OtsData payload; for Java serialization of an instance holding an
 * OtsData to succeed, OtsData must itself be Serializable.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class OtsDataResult extends CommonEntity implements Serializable{
	private String userExamId;
	private OtsData otsData;
	public String getUserExamId() {
		return userExamId;
	}
	public void setUserExamId(String userExamId) {
		this.userExamId = userExamId;
	}
	public OtsData getOtsData() {
		return otsData;
	}
	public void setOtsData(OtsData otsData) {
		this.otsData = otsData;
	}

	
}

/*
 * Declares no fields of its own; all content comes from CommonEntity.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class BindPhoneEntity extends CommonEntity {

}

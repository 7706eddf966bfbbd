/*
 * Declares no methods of its own and only extends IAeduMvpModel.
 */
package net.ralrivel.project.corelib.model;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

public interface IAskQuestionCategoryListModel extends IAeduMvpModel {

}

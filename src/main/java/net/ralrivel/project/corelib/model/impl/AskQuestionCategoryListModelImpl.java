/*
 * Declares an implementation of IAskQuestionCategoryListModel that adds no members.
 */
package net.ralrivel.project.corelib.model.impl;

import net.ralrivel.project.corelib.model.IAskQuestionCategoryListModel;

public class AskQuestionCategoryListModelImpl implements IAskQuestionCategoryListModel {
}

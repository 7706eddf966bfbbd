package net.ralrivel.project.corelib.common.function.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

/**
 *  搜索业务View
 */

public interface ISearchView extends IAeduMvpView {

}

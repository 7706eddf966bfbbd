package net.ralrivel.project.corelib.model;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * @Description 启动页Model
 */
public interface ISplashModel extends IAeduMvpModel {

}

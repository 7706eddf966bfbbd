package net.ralrivel.project.corelib.model.impl;

import net.ralrivel.project.corelib.model.ISplashModel;

/**
 * 类描述：Splash
 */
public class SplashModelImpl implements ISplashModel {
}

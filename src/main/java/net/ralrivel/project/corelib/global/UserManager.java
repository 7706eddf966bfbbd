/*
 * Keeps one shared logged-in UserEntity, loaded lazily from the preference key "last_login_user"
 * and written back there when set. getCurrentUserId returns "" when no user is found.
 */
package net.ralrivel.project.corelib.global;

import net.ralrivel.project.corelib.entity.UserEntity;

public class UserManager {

	private static UserManager instance = null;

	public static UserManager getInstance(){
		if(instance == null){
			instance = new UserManager();
		}
		return instance;
	}

	private UserEntity currentUser;
	private UserManager(){

	}

	public UserEntity getCurrentUser(){
		try {
			synchronized (this) {
				if(currentUser == null){
					currentUser = AppContext.getInstance().getPreference().getObject("last_login_user", UserEntity.class);
				}
				return currentUser;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * A non-null user with isKeepPassword false replaces only the cached user. The stored copy
	 * stays as it was, so an instance whose cache is empty reloads the older saved user.
	 */
	public void setCurrentUser(UserEntity user, boolean isKeepPassword){
		synchronized (this) {
			currentUser = user;
			if(user == null){
				AppContext.getInstance().getPreference().save("last_login_user", "");
			}else if(isKeepPassword){
				AppContext.getInstance().getPreference().save("last_login_user",user);
			}
		}
	}

	public String getCurrentUserId(){
		currentUser = getCurrentUser();
		return currentUser == null ? "" : currentUser.getUserId();
	}

}

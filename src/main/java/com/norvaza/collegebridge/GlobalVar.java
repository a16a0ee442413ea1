package com.norvaza.collegebridge;

import android.app.Application;

	public class GlobalVar extends  Application{
		private boolean isLogin;
		
		public boolean getisLogin(){
			return isLogin;
		}
		
		public void setisLogin(boolean isLoginPara){
			isLogin = isLoginPara;
		}
		/**
     	* function:called when the application is created
      	**/
		 public void onCreate() {
			    isLogin = false;
			    super.onCreate();
		 }
}

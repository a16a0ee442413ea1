/*
 * Application subclass that holds the server base URL and an in-memory login flag, which is reset
 * to false at startup.
 */
package com.norvaza.collegebridge;

import android.app.Application;

	public class GlobalVar extends  Application{
		// 服务器地址，运行或测试时可用 -Dcollegebridge.server=http://127.0.0.1:端口 指向本机
		public static final String SERVER = System.getProperty("collegebridge.server", "http://203.0.113.1:8701");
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

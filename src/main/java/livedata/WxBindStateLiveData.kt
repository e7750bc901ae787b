package livedata

import androidx.lifecycle.MutableLiveData
import data.UserInfoEntity

/** The outcome of binding the user's WeChat account. */
object WxBindStateLiveData : MutableLiveData<UserInfoEntity>()

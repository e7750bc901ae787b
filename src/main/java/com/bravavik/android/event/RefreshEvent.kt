package com.bravavik.android.event

import androidx.lifecycle.MutableLiveData

/** Posted to when the shown pages should reload. */
object RefreshEvent : MutableLiveData<Boolean>()

package com.daldero.library.login

import androidx.lifecycle.MutableLiveData

class LoginLiveData {
    /** The device id (OAID) once known; "" when there is none. */
    val oaidResult = MutableLiveData<String>()

    companion object {
        val instance by lazy { LoginLiveData() }
    }
}

// Stand-in for UnPeek-LiveData's MutableResult (com.kunminx.architecture), which no registry here serves: only the members this app calls.
package com.kunminx.architecture.domain.message

import androidx.lifecycle.MutableLiveData

class MutableResult<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)
}

package io.nekohasekai.sagernet.logic.network

import com.google.gson.Gson
import com.google.gson.JsonParseException
import io.nekohasekai.sagernet.logic.network.base.RequestException
import io.nekohasekai.sagernet.logic.network.enum_.HttpError
import io.nekohasekai.sagernet.logic.network.model.ErrorBodyModel
import java.net.SocketException
import java.net.UnknownHostException
import retrofit2.HttpException

fun handleException(it: Throwable): RequestException {
    return when (it) {
        is UnknownHostException -> {
            RequestException(
                HttpError.NETWORK_ERROR,
                it.message
            )
        }

        is HttpException -> {
            // errorBody() can be read only once; a null body, or one that is not a JSON error
            // body, falls back to an empty ErrorBodyModel.
            val errorBodyString = it.response()?.errorBody()?.string()
            val errorBodyModel = errorBodyString?.let {
                runCatching { Gson().fromJson(errorBodyString, ErrorBodyModel::class.java) }.getOrNull()
            } ?: run {
                ErrorBodyModel()
            }
            // An error body that carries a message is the server's error; any other keeps the
            // HTTP code and message.
            if (!errorBodyModel.message.isNullOrEmpty()) {
                RequestException(null, errorBodyModel.message, errorBodyModel.error)
            } else {
                RequestException(it.code(), it.message, it.message)
            }

        }

        is JsonParseException -> {
            RequestException(
                HttpError.JSON_PARSE_ERROR,
                it.message
            )
        }

        is RequestException -> it
        is SocketException -> {
            RequestException(
                HttpError.NETWORK_ERROR,
                it.message
            )
        }

        else -> {
            RequestException(
                HttpError.UNKNOWN,
                it.message
            )
        }
    }
}

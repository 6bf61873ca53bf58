/*
 * Sets a Ktor request builder's body type by wrapping the given KClass and KType in a TypeInfo.
 */
package iam.sdk;

import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.util.reflect.TypeInfo;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;

public abstract class HttpBodyTypes {
    public static final void applyBodyType(KClass kClass, KType kType, HttpRequestBuilder requestBuilder) {
        requestBuilder.setBodyType(new TypeInfo(kClass, kType));
    }
}

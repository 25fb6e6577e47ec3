/*
 * Gives subclasses the Application they were built with, as a protected field.
 */
package com.quavafen.callshow.application

import android.app.Application

abstract class ApplicationHolder(application: Application) {
    protected val application = application
}

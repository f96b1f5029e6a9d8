/*
 * An empty fragment subclass of BaseFragment that declares no members.
 */
package com.selletra.app.view

class OfficeImportFragment:BaseFragment() {

}

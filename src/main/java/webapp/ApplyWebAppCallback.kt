package webapp

import model.ApplyStatusModel

/**
 * What a web apply page tells the app.
 */
interface ApplyWebAppCallback {

    fun onApplyClicked(applyId: String?)

    fun onApplyStatusChanged(applyStatusModel: ApplyStatusModel, applyId: String?)

    fun onFormClosed()
}

package com.dallemex.dallemex.presentation.account.poc

import androidx.core.os.bundleOf
import com.dallemex.core.ui.ConfirmDialogFragment
import com.dallemex.dallemex.presentation.main.MainActivity
import com.dallemex.domain.models.api.AlertModel
import com.dallemex.domain.models.api.requests.CommandRequest

/**
 * A question alert from the command host, asked in a confirm dialog over the main activity: the
 * positive button answers the command with the first action's index; a second action only names
 * the negative button.
 */
class QuestionAlertRunnable(
    private val alert: AlertModel,
    private val activity: MainActivity,
    private val viewModel: AmazonScrappingViewModel,
    private val command: CommandRequest,
) : Runnable {
    override fun run() {
        val actions = alert.buttonsActions
        val dialog = ConfirmDialogFragment()
        dialog.arguments = bundleOf(
            "title" to alert.title,
            "message" to alert.message,
            "positive" to actions?.firstOrNull()?.title,
            "negative" to if (actions?.size == 2) actions.lastOrNull()?.title else null
        )
        dialog.getCallbacks().onPositive = {
            viewModel.executeCommand(command, mapOf("index" to actions?.firstOrNull()?.index))
        }
        dialog.show(activity.supportFragmentManager, "confirm_dialog")
    }
}

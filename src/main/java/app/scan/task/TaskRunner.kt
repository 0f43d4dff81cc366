package app.scan.task

import android.support.v4.media.session.b_2
import arithmetic.FiniteField
import bindingsupport.TextChangeListener
import com.google.zxing.ChecksumException
import com.google.zxing.common.reedsolomon.ReedSolomonException
import correction.ErrorCorrector
import app.databinding.FragmentAccountUpdateBinding
import databinding.DetailsFormBindingImpl
import databinding.EditFormBindingImpl
import databinding.EntryFormBindingImpl
import databinding.FeedbackFormBindingImpl
import databinding.LoginBindingImpl
import databinding.ReviewsBindingImpl
import databinding.SearchFormBindingImpl
import detection.Throttle
import io.gallero.sdk.core.contourdetector.DetectionStatus
import java.util.concurrent.atomic.AtomicInteger

class TaskRunner(@JvmField val target: Any, @JvmField val kind: Int) : TextChangeListener, Throttle {

    /**
     * Kind 10 uses an AtomicInteger counter for isStable; every other kind gets an ErrorCorrector
     * for correctErrors.
     */
    constructor(kind: Int) : this(
        when (kind) {
            10 -> AtomicInteger(0)
            else -> ErrorCorrector(FiniteField.CODEWORD_FIELD, 23)
        },
        kind,
    )

    /**
     * Returns true once an OK status arrives after enough consecutive OK statuses;
     * any other status resets the count.
     */
    fun isStable(status: DetectionStatus): Boolean {
        // The counter reaches 2 after two OKs, so the third consecutive OK returns true, as does
        // every OK after it, since the counter is not raised further.
        val ok = status == DetectionStatus.OK
        val counter = target as AtomicInteger
        val enough = counter.get() >= 2
        if (ok && enough) {
            return true
        }
        if (ok) {
            counter.incrementAndGet()
        } else {
            counter.set(0)
        }
        return false
    }

    /**
     * Corrects the codewords stored in [bytes] starting at [start] in place.
     * Mode 0 uses every codeword; other modes use only every second one, picked by `mode - 1`.
     */
    @Throws(ChecksumException::class)
    fun correctErrors(bytes: ByteArray, start: Int, dataCount: Int, ecCount: Int, mode: Int): Int {
        val total = dataCount + ecCount
        // Mode 1 takes even positions and mode 2 odd ones, each with half the codewords: with 16
        // data and 10 EC bytes, mode 2 reads positions 1, 3 and so on up to 25 into 13 slots and
        // passes 5 EC codewords.
        val divisor = if (mode == 0) 1 else 2
        val codewords = IntArray(total / divisor)
        for (i in 0 until total) {
            if (mode == 0 || i % 2 == mode - 1) {
                codewords[i / divisor] = bytes[i + start].toInt() and 0xff
            }
        }
        val corrected = try {
            (target as ErrorCorrector).correct(codewords, ecCount / divisor)
        } catch (e: ReedSolomonException) {
            // Decoding failures reach the caller as a ChecksumException, the only exception this
            // method declares.
            throw ChecksumException.getChecksumInstance()
        }
        // Only data positions are written back; error-correction bytes keep the values that were
        // read.
        for (i in 0 until dataCount) {
            if (mode == 0 || i % 2 == mode - 1) {
                bytes[i + start] = codewords[i / divisor].toByte()
            }
        }
        return corrected
    }

    override fun onChange() {
        // Kinds 1 to 7 each pick a binding type and any other value is treated as a
        // FeedbackFormBindingImpl; each passes b_2.k of the input to inputText.j, doing nothing
        // when viewModel or inputText is null.
        when (kind) {
            1 -> {
                val binding = target as FragmentAccountUpdateBinding
                val text = binding.emailInput.text?.toString()
                binding.viewModel?.firstInput?.value = text
            }
            2 -> {
                val binding = target as ReviewsBindingImpl
                val text = b_2.k(binding.input)
                binding.viewModel?.inputText?.j(text)
            }
            3 -> {
                val binding = target as EntryFormBindingImpl
                val text = b_2.k(binding.input)
                binding.viewModel?.inputText?.j(text)
            }
            4 -> {
                val binding = target as EditFormBindingImpl
                val text = b_2.k(binding.input)
                binding.viewModel?.inputText?.j(text)
            }
            5 -> {
                val binding = target as LoginBindingImpl
                val text = b_2.k(binding.input)
                binding.viewModel?.inputText?.j(text)
            }
            6 -> {
                val binding = target as DetailsFormBindingImpl
                val text = b_2.k(binding.input)
                binding.viewModel?.inputText?.j(text)
            }
            7 -> {
                val binding = target as SearchFormBindingImpl
                val text = b_2.k(binding.input)
                binding.viewModel?.inputText?.j(text)
            }
            else -> {
                val binding = target as FeedbackFormBindingImpl
                val text = b_2.k(binding.input)
                binding.viewModel?.inputText?.j(text)
            }
        }
    }
}

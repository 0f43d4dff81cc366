/*
 * Holds help topics together with an integer version for that content.
 */
package com.dallemex.domain.models.api.responses

import com.dallemex.domain.models.HelpTopic

class HelpTopicsResponse(
        val helpTopics: List<HelpTopic>,
        val helpVersion: Int
)

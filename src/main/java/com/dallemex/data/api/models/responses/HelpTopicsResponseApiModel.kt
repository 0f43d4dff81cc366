/*
 * Help topics and version, both non-null; a plain class, so equality is by reference.
 */
package com.dallemex.data.api.models.responses

import com.dallemex.data.api.models.HelpTopicApiModel
import com.dallemex.data.api.models.base.BaseApiModel

class HelpTopicsResponseApiModel(val helpTopics: List<HelpTopicApiModel>, val helpVersion: Int) : BaseApiModel()

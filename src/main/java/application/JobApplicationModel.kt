package application

import documents.FileInfo

import model.ApplyRequest

/**
 * An application ready to be sent: the listing's request, the cover letter and the documents.
 */
data class JobApplicationModel(val applyRequest: ApplyRequest, val coverLetter: String?, val documents: List<FileInfo>)
